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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import webbridge.WebViewBridge

/** The launch and router plugins called as a page calls them. */
@RunWith(RobolectricTestRunner::class)
class AtomRouterPluginsTest {
    init {
        // The activity tracker, registered as its startup initializer does.
        ActivityStackInitializer().create(RuntimeEnvironment.getApplication())
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }

    private fun page(vararg plugins: WebAppPluginProvider, view: WebAppView = WebAppView(activity).also { root.addView(it) }): (String, String) -> String? {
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
    fun launchObservesSyncState() {
        val view = WebAppView(activity).also { root.addView(it) }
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
