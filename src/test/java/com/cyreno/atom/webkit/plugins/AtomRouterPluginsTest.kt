/*
 * Calls the launch, router and gesture plugins through a web view the way a page does. It checks
 * both the callback script each call returns and the call's effect on the host: started
 * activities, dismissed dialogs, a finishing activity or a killed process. The dialog tests show a
 * NavigationDialogFragment whose PageFragment publishes its web view. They then bind the plugin to
 * that view so it acts on the dialog's route.
 */
package com.cyreno.atom.webkit.plugins

import android.provider.Settings
import android.view.View
import app.webbridge.jsBridge
import app.webplugin.WebAppPluginProvider
import bd.MiniAppSyncState
import bd.SyncStatus
import com.cyreno.atom.core.utils.ActivityStackInitializer
import com.cyreno.atom.ui.WebViewActivity
import com.cyreno.webappkit.views.WebAppView
import androidx.fragment.app.FragmentActivity
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess

/** The launch and router plugins called as a page calls them. */
@RunWith(RobolectricTestRunner::class)
class AtomRouterPluginsTest {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs first
     * and the tracker is registered before the activity below is built.
     */
    init {
        // The activity tracker, registered as its startup initializer does.
        ActivityStackInitializer().create(RuntimeEnvironment.getApplication())
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }

    /**
     * Each page gets its own WebAppView added to the root unless one is passed, which lets a test
     * bind plugins to a dialog route's view instead.
     */
    private fun page(vararg plugins: WebAppPluginProvider, view: WebAppView = WebAppView(activity).also { root.addView(it) }) =
        pageOf(view, plugins)

    @Test
    fun launchObservesSyncState() {
        val view = WebAppView(activity).also { root.addView(it) }
        val call = page(LaunchWebAppPlugin(), view = view)
        MiniAppSyncState.getInstance().update(SyncStatus.SYNCING)
        // The call answers at once with the state current at call time; the later SUCCEED change
        // is pushed to the view as evaluated script, not returned.
        assertEquals("window.__bridge__.CBDispatcher.invoke('s', \"SYNCING\")", call("tw.launch.observeSyncState", """{"arg0":{"id":"s"}}"""))
        MiniAppSyncState.getInstance().update(SyncStatus.SUCCEED)
        // That push is not immediate, so the main looper is idled up to 50 times with 20 ms
        // pauses, about one second, before the final check.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(view).lastEvaluatedJavascript!!.contains("SUCCEED")) break
            Thread.sleep(20)
        }
        assertEquals("window.__bridge__.CBDispatcher.invoke('s', \"SUCCEED\")", shadowOf(view).lastEvaluatedJavascript)

    }

    @Test
    fun routerOpensSchemesPackagesAndTheInAppBrowser() {
        val call = page(RouterPlugin())
        assertEquals("window.__bridge__.CBDispatcher.invoke('p', {\"value\":false})", call("tw.router.canOpenWithPush", """{"arg0":{"id":"p"}}"""))
        // Expected strings are compared exactly, and the answer shapes differ: canOpenWithPush
        // quotes its JSON key, while openScheme and openPackage use a bare value key.
        assertEquals("window.__bridge__.CBDispatcher.invoke('s', {value: true})", call("tw.router.openScheme", """{"arg0":"App-prefs:root","arg1":{"id":"s"}}"""))
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals("window.__bridge__.CBDispatcher.invoke('k', {value: false})", call("tw.router.openPackage", """{"arg0":{"packageName":"no.such.app"},"arg1":{"id":"k"}}"""))
        call("tw.router.openSafariInApp", """{"arg0":"https://example.com/"}""")
        // nextStartedActivity takes intents off a queue in start order; the settings intent was
        // taken above, so this is the in-app browser intent.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, browser.component!!.className)
        assertEquals("https://example.com/", browser.getStringExtra("extra_url"))
    }

    /** A route holding a web view, as a web app's fragment does. */
    class PageFragment : androidx.fragment.app.Fragment() {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?) =
            WebAppView(requireContext()).also { shown = it }
        /**
         * Static, so it holds the view of the most recently created PageFragment; tests read it
         * right after showDialog.
         */
        companion object { var shown: WebAppView? = null }
    }

    /** A NavigationDialogFragment showing a PageFragment route. */
    private fun showDialog(): app.ui.navigation.NavigationDialogFragment {
        val dialog = app.ui.navigation.NavigationDialogFragment()
        dialog.setBundle(android.os.Bundle().apply {
            putString("atom.ui.router.url", "test://page")
            putSerializable("atom.ui.router.fragment.class", PageFragment::class.java)
        })
        dialog.show(activity.supportFragmentManager, "dialog")
        // Idling runs the dialog's pending fragment work, so PageFragment's view exists and shown
        // is set when the caller reads it.
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun gestureEnableFalseInterceptsBackPress() {
        val dialog = showDialog()
        val call = page(com.cyreno.webappkit.plugins.GesturePlugin(), view = PageFragment.shown!!)
        call("tw.gesture.enable", """{"arg0":false}""")
        // With gestures disabled the back press leaves the dialog added; after re-enabling, the
        // same press dismisses it.
        dialog.backPressedDispatcher!!.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isAdded)
        call("tw.gesture.enable", """{"arg0":true}""")
        dialog.backPressedDispatcher!!.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun routerClosesTheRouteItsHostAndTheApp() {
        // Each closing identifier gets a fresh dialog, and its name is the assertion message so a
        // failure points at the method.
        for ((identifier, args) in listOf("tw.router.close" to "{}", "tw.router.closeWithAnimation" to """{"arg0":false}""", "tw.router.closeAll" to "{}")) {
            val dialog = showDialog()
            page(RouterPlugin(), view = PageFragment.shown!!)(identifier, args)
            ShadowLooper.idleMainLooper()
            assertFalse(identifier, dialog.isAdded)
        }
        page(RouterPlugin())("tw.router.openSystemBrowser", """{"arg0":"https://example.com/"}""")
        assertEquals("https://example.com/", shadowOf(activity).nextStartedActivity.dataString)
        page(RouterPlugin())("tw.router.exitApp", "{}")
        assertTrue(activity.isFinishing)
        page(RouterPlugin())("tw.router.killProcess", "{}")
        // Robolectric's ShadowProcess records the kill of this pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }
}
