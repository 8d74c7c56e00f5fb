package com.cyreno.webappkit

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.a_2
import androidx.fragment.app.FragmentActivity
import app.infodialog.InfoDialog
import backend.BackendServer
import com.cyreno.atom.storage.WebAppStorage
import com.cyreno.atom.ui.R
import com.cyreno.atom.ui.routes.MiniAppRouteFactory
import com.cyreno.webappkit.center.WebAppCenter
import com.zalledex.beebook.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import presentation.FragmentResult
import testing.postTo

@RunWith(RobolectricTestRunner::class)
class WebAppFragmentTest {
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun webAppFragments(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<WebAppFragment>()

    private fun start(): MainActivity {
        // The center is one per process and keeps the storage of the test that first made it.
        WebAppStorage.shared = WebAppCenter.shared.storage
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun url(fragment: WebAppFragment) = shadowOf(fragment.getWebView()).lastLoadedUrl

    /** The bundled apps are installed at start, and the hosting web app is shown in the route's web view. */
    @Test
    fun theAppStartsAndShowsTheHostingWebApp() {
        val activity = start()
        idleUntil { webAppFragments(activity).any { url(it) != null } }
        assertEquals("https://beebook.hosting/", url(webAppFragments(activity).single()))
    }

    /**
     * tw://miniapp opens a mini app: launch view and capsule, an error view while the app is unknown,
     * and retry loads it once the catalogue has it; the capsule's info button shows its info.
     */
    @Test
    fun opensAMiniAppFromTwMiniappWithErrorViewAndRetry() {
        val backend = BackendServer.shared()
        backend.addPackage(BackendServer.NAMESPACE, "com.zalledex.opened", "Opened", "1.0.0", mapOf(
            "Payload/manifest.json" to """{"bundleIdentifier":"com.zalledex.opened","name":{"zh":"Opened","en":"Opened"},"version":"1.0.0","icon":"icon.png","description":{"zh":"","en":""}}""",
            "Payload/index.html" to "<html><body>opened</body></html>"))
        val activity = start()
        val route = MiniAppRouteFactory.decode(Uri.parse("tw://miniapp?id=com.zalledex.opened&hideCapsule=false&hideLaunchView=false"), emptyMap())!!
        val result = a_2(13).invoke(route) as FragmentResult
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.atomui_overlay_webapp, result.fragmentClass.java, result.arguments, "overlay_webapp").commitNow()
        val fragment = activity.supportFragmentManager.findFragmentByTag("overlay_webapp") as WebAppFragment
        assertEquals(View.VISIBLE, fragment.capsuleView.visibility)
        // Not in the catalogue yet: the fetch fails and the error view replaces the launch view.
        idleUntil { fragment.errorView.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.launchView.visibility)

        runBlocking(Dispatchers.IO) { WebAppCenter.shared.syncMiniApps() }
        fragment.errorView.action.performClick()
        assertEquals(View.GONE, fragment.errorView.visibility)
        assertEquals(View.VISIBLE, fragment.launchView.visibility)
        idleUntil { url(fragment) != null }
        assertEquals("https://com.zalledex.opened/", url(fragment))
        assertEquals(View.GONE, fragment.errorView.visibility)

        fragment.capsuleView.infoButton.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is InfoDialog)

        // Opened without a configuration: the error view shows, and a tap on retry leaves it shown.
        val bare = WebAppFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.atomui_overlay_webapp, bare).commitNow()
        bare.errorView.action.performClick()
        assertEquals(View.VISIBLE, bare.errorView.visibility)
    }

    /** tw.setCapsuleViewHidden hides the capsule of the web app's fragment; tw.isCapsuleViewHidden then answers true. */
    @Test
    fun setCapsuleViewHiddenThenIsCapsuleViewHidden() {
        val fragment = webAppFragments(start()).first()
        com.zalledex.beebook.jscore.WebPluginRegistrar(15).attach(fragment.getWebView())
        postTo(fragment.getWebView(), "tw.setCapsuleViewHidden", """{"arg0":true}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, fragment.capsuleView.visibility)
        postTo(fragment.getWebView(), "tw.isCapsuleViewHidden", """{"arg0":{"id":"cb_1"}}""")
        idleUntil { shadowOf(fragment.getWebView()).lastEvaluatedJavascript?.contains("'cb_1'") == true }
        assertTrue(shadowOf(fragment.getWebView()).lastEvaluatedJavascript!!.contains("true"))
    }

    private fun all(fragments: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    private fun shown(activity: FragmentActivity) =
        all(activity.supportFragmentManager.fragments).filterIsInstance<WebAppFragment>().map { url(it) to it }

    /** tw.router.open posted by [fragment]'s page. */
    private fun open(fragment: WebAppFragment, url: String, options: String) =
        postTo(fragment.getWebView(), "tw.router.open", """{"arg0":"$url","arg1":$options}""")

    /** tw.router.open shows a mini app in a full-screen dialog, once within the debounce; closeAll closes that dialog first. */
    @Test
    fun routerOpenShowsAMiniAppOnceThenCloseAllClosesIt() {
        val activity = start()
        fun shown() = shown(activity)
        idleUntil { shown().any { it.first != null } }
        com.cyreno.atom.webkit.plugins.RouterPlugin.lastRoute = null
        open(shown().single().second, "tw://miniapp?id=beebook.launch", "null")
        open(shown().single().second, "tw://miniapp?id=beebook.launch", "null")
        idleUntil { shown().any { it.first == "https://beebook.launch/" } }
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<app.ui.navigation.NavigationDialogFragment>()
        assertEquals(1, dialogs.size)
        open(shown().single { it.first == "https://beebook.launch/" }.second, "tw://miniapp?id=com.zalledex.other", "{\"closeAll\":true}")
        idleUntil { !dialogs.single().isAdded }
        assertEquals(listOf("https://beebook.hosting/", null), shown().map { it.first })
    }

    /** The started app once its hosting page opened tw://miniapp?id=beebook.launch[query] by tw.router.open. */
    private fun launchOpened(query: String = ""): MainActivity {
        val activity = start()
        idleUntil { shown(activity).any { it.first != null } }
        com.cyreno.atom.webkit.plugins.RouterPlugin.lastRoute = null
        open(shown(activity).single().second, "tw://miniapp?id=beebook.launch$query", "null")
        idleUntil { shown(activity).any { it.first == "https://beebook.launch/" } }
        return activity
    }

    /** segue=push from a mini app in a full-screen dialog pushes the route inside the dialog's NavigationHostFragment. */
    @Test
    fun routerOpenWithPushSeguePushesInsideTheNavigationHost() {
        val activity = launchOpened()
        open(shown(activity).single { it.first == "https://beebook.launch/" }.second, "tw://miniapp?id=beebook.hosting&segue=push", "null")
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<app.ui.navigation.NavigationDialogFragment>().single()
        val host = dialog.childFragmentManager.fragments.single() as com.cyreno.atom.ui.nav.fragment.NavigationHostFragment
        idleUntil { host.childFragmentManager.fragments.any { it is WebAppFragment && url(it) == "https://beebook.hosting/" } }
        assertEquals(listOf("https://beebook.hosting/"), host.childFragmentManager.fragments.map { url(it as WebAppFragment) })
        assertEquals("tw://miniapp?id=beebook.launch", host.navController.previousBackStackEntry!!.destination.route)
    }

    /** segue=panModal shows the route in a sheet as high as its panHeight (PanModalInitializer). */
    @Test
    fun routerOpenWithPanModalSegueShowsASheetOfThePanHeight() {
        val activity = launchOpened("&segue=panModal&panHeight=300")
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<com.cyreno.atom.ui.nav.fragment.PanModalContainerFragment>().single()
        val behavior = (sheet.dialog as com.google.android.material.bottomsheet.BottomSheetDialog).behavior
        assertEquals(metrics.Dimensions.dpToPx(300), behavior.peekHeight)
        assertEquals(metrics.Dimensions.dpToPx(300), behavior.maxHeight)
    }

    /** tw.window.showFloating shows a mini app in the floating container; hideFloating removes it. */
    @Test
    fun showFloatingThenHideFloating() {
        val activity = start()
        idleUntil { webAppFragments(activity).any { url(it) != null } }
        val page = webAppFragments(activity).single().getWebView()
        postTo(page, "tw.window.showFloating", """{"arg0":"tw://miniapp?id=beebook.launch","arg1":{}}""")
        idleUntil { activity.supportFragmentManager.findFragmentByTag("floating_webapp") != null }
        val floating = activity.supportFragmentManager.findFragmentByTag("floating_webapp") as WebAppFragment
        assertEquals(R.id.atomui_floating_webapp, (floating.requireView().parent as View).id)
        postTo(page, "tw.window.hideFloating", "{}")
        idleUntil { activity.supportFragmentManager.findFragmentByTag("floating_webapp") == null }
        assertTrue(!floating.isAdded)
    }
}
