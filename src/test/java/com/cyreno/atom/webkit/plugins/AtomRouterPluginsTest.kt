package com.cyreno.atom.webkit.plugins

import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import app.webbridge.jsBridge
import app.webplugin.WebAppPluginProvider
import bd.MiniAppSyncState
import bd.SyncStatus
import com.cyreno.atom.core.utils.ActivityStackInitializer
import com.cyreno.atom.ui.R
import com.cyreno.atom.ui.WebViewActivity
import com.cyreno.webappkit.views.WebAppView
import com.zalledex.beebook.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import webbridge.WebViewBridge

/** The launch, router and floating plugins called as a page calls them, in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AtomRouterPluginsTest {
    init {
        // The activity tracker, registered as its startup initializer does.
        ActivityStackInitializer().create(RuntimeEnvironment.getApplication())
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun page(vararg plugins: WebAppPluginProvider, view: WebAppView = WebAppView(activity).also { activity.contentView.addView(it) }): (String, String) -> String? {
        view.jsBridge
        plugins.forEach { it.attach(view) }
        val page2native = shadowOf(view).getJavascriptInterface("webkit_bridge") as WebViewBridge
        return { identifier, args ->
            val before = shadowOf(view).lastEvaluatedJavascript
            page2native.postMessage("""{"identifier":"$identifier","args":${org.json.JSONObject.quote(args)}}""")
            for (i in 0 until 50) {
                ShadowLooper.idleMainLooper()
                if (shadowOf(view).lastEvaluatedJavascript != before) break
                Thread.sleep(20)
            }
            shadowOf(view).lastEvaluatedJavascript
        }
    }

    @Test
    fun launchObservesSyncStateAndFinishRemovesTheOverlay() {
        val view = WebAppView(activity).also { activity.contentView.addView(it) }
        val call = page(LaunchWebAppPlugin(), view = view)
        MiniAppSyncState.getInstance().update(SyncStatus.SYNCING)
        assertEquals("window.__bridge__.CBDispatcher.invoke('s', \"SYNCING\")", call("tw.launch.observeSyncState", """{"arg0":{"id":"s"}}"""))
        MiniAppSyncState.getInstance().update(SyncStatus.SUCCEED)
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(view).lastEvaluatedJavascript!!.contains("SUCCEED")) break
            Thread.sleep(20)
        }
        assertEquals("window.__bridge__.CBDispatcher.invoke('s', \"SUCCEED\")", shadowOf(view).lastEvaluatedJavascript)

        // The launch web app stands in the overlay until it calls tw.launch.finish.
        val overlay = activity.findViewById<View>(R.id.atomui_overlay_webapp).apply { visibility = View.VISIBLE }
        activity.supportFragmentManager.beginTransaction().add(R.id.atomui_overlay_webapp, Fragment(), "overlay_webapp").commitNow()
        call("tw.launch.finish", "{}")
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("overlay_webapp"))
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun routerOpensSchemesPackagesAndTheInAppBrowser() {
        val call = page(RouterPlugin())
        assertEquals("window.__bridge__.CBDispatcher.invoke('p', {\"value\":false})", call("tw.router.canOpenWithPush", """{"arg0":{"id":"p"}}"""))
        assertEquals("window.__bridge__.CBDispatcher.invoke('s', {value: true})", call("tw.router.openScheme", """{"arg0":"App-prefs:root","arg1":{"id":"s"}}"""))
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals("window.__bridge__.CBDispatcher.invoke('k', {value: false})", call("tw.router.openPackage", """{"arg0":{"packageName":"no.such.app"},"arg1":{"id":"k"}}"""))
        call("tw.router.openSafariInApp", """{"arg0":"https://example.com/"}""")
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, browser.component!!.className)
        assertEquals("https://example.com/", browser.getStringExtra("extra_url"))
    }
}
