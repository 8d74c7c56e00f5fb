/*
 * Drives the tw.permission plugins through the web view's bridge. Each call posts a message, lets
 * the main looper run, and then reads the last script the view evaluated; that script carries the
 * answer for the id the message gave. Grants are set on the Robolectric application shadow before
 * the calls that depend on them. The one real permission request is answered by calling
 * onRequestPermissionsResult on the activity directly. The steps run in order: status, then
 * request, then requestAndroid with its overlay, then setting.
 */
package com.dravatro.kit.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import app.webbridge.jsBridge
import com.cyreno.webappkit.views.WebAppView
import com.zalledex.beebook.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.postTo

/** tw.permission.* called as the page calls them, in the app's activity, under Robolectric's grants. */
@RunWith(RobolectricTestRunner::class)
class PermissionPluginsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * A fresh PermissionRegistry attaches the plugins to this view only, and JUnit makes a new
     * instance, so a new activity and view, for each test method.
     */
    private val view = WebAppView(activity).also { PermissionRegistry().attach(it) }

    private fun call(identifier: String, args: String): String? {
        postTo(view, identifier, args)
        // 200 ms of looper time lets the plugin post its answer; only the last evaluated script is
        // returned, so if two scripts arrive only the later one is seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return shadowOf(view).lastEvaluatedJavascript
    }

    /**
     * Like call but without posting, for answers that arrive later, such as the one after the
     * permission result below.
     */
    private fun idle(): String? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return shadowOf(view).lastEvaluatedJavascript
    }

    /**
     * The exact script the plugin sends back, e.g. answer("s1", 2) gives
     * window.__bridge__.CBDispatcher.invoke('s1', {"value":2}).
     */
    private fun answer(id: String, value: Int) = "window.__bridge__.CBDispatcher.invoke('$id', {\"value\":$value})"

    @Test
    fun statusRequestAndRequestAndroid() {
        val app = shadowOf(activity.application)
        assertEquals(answer("s1", 2), call("tw.permission.status", """{"arg0":"camera","arg1":{"id":"s1"}}"""))
        assertEquals(answer("s2", 0), call("tw.permission.status", """{"arg0":"photoAddingOnly","arg1":{"id":"s2"}}"""))
        assertEquals(answer("s3", 3), call("tw.permission.status", """{"arg0":"bluetooth","arg1":{"id":"s3"}}"""))
        app.grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Once both calendar permissions are granted, status answers 0, the same value the granted
        // microphone request below gets.
        assertEquals(answer("s4", 0), call("tw.permission.status", """{"arg0":"calendar","arg1":{"id":"s4"}}"""))

        // Already granted: the request answers without asking the user.
        app.grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertEquals(answer("r1", 0), call("tw.permission.request", """{"arg0":"microphone","arg1":{"id":"r1"}}"""))
        assertEquals(answer("r2", 0), call("tw.permission.request", """{"arg0":"photoAddingOnly","arg1":{"id":"r2"}}"""))

        // requestAndroid shows the explanation overlay while the camera is undetermined, and removes it on the answer.
        call("tw.permission.requestAndroid", """{"arg0":{"permissionName":"camera","permissionDesc":"扫码"},"arg1":{"id":"a1"}}""")
        // The overlay is one shared lazy instance, read after the call has shown it.
        val overlay = PermissionOverlay.instanceLazy.value
        assertEquals("相机权限使用说明:", overlay.view!!.titleView.text.toString())
        val camera = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), camera.requestedPermissions.toList())
        // Answering the pending camera request as denied is what lets a1 complete with 1 and the
        // overlay close.
        activity.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(answer("a1", 1), idle())
        assertTrue(!overlay.visible && overlay.view == null)

        // setting takes no callback id, so its effect is checked through the started intent, which
        // opens this package's app details.
        call("tw.permission.setting", """{"arg0":"camera"}""")
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }
}
