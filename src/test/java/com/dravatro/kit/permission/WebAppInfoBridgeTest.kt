/*
 * Checks the options a web view is given once the built-in WebAppInfoBridge plugins and the
 * registration handler's plugins for a request are attached. Each option is read from the bridge's
 * scripts under __webkit.global.options.<name> and parsed as JSON. The signed-in user and privacy
 * consent are set before the view is made. The After method resets both, so later tests start
 * signed out. The test ends with one bridge call, tw.canOpenURLScheme, which is answered against a
 * resolve entry added to the package manager.
 */
package com.dravatro.kit.permission

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import app.model.UserInfo
import app.webbridge.jsBridge
import com.cyreno.atom.core.localization.LocalizedString
import com.cyreno.atom.webkit.registry.LoginStateHolder
import com.cyreno.atom.webkit.registry.WebAppPluginRegistrationHandler
import com.cyreno.networking.interceptor.login.AccountManager
import com.cyreno.webappkit.views.WebAppView
import com.zalledex.beebook.MainActivity
import entity.PartRequest
import entity.WebAppSource
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.postTo

/** The info a web view gets from WebAppInfoBridge, attached as WebAppView.configure attaches its plugins. */
@RunWith(RobolectricTestRunner::class)
class WebAppInfoBridgeTest {
    @After
    fun signOut() {
        LoginStateHolder.privacyAccepted.value = false
        AccountManager.setUserInfo(null)
    }

    @Test
    fun injectsInfoAndAttachesPermissionPlugins() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // These two values flow into the options below: deviceID gets u1, while idfa and idfv get
        // m1.
        AccountManager.setUserInfo(UserInfo("u1", "m1"))
        LoginStateHolder.privacyAccepted.value = true
        val view = WebAppView(activity)
        val request = PartRequest("demo.app", LocalizedString(en = "Demo"), "1.2.0", "icon.png", LocalizedString(),
            "demo.webapp", "0".repeat(64), sourceType = WebAppSource.OFFICIAL)
        // The built-in plugins and the handler's plugins are attached from one list, so the
        // scripts map holds every option before any is read.
        val builtIn = listOf(WebAppInfoBridge(request, 3), WebAppInfoBridge(4), WebAppInfoBridge(2),
            WebAppInfoBridge(5), WebAppInfoBridge(request.sourceType, 1))
        (builtIn + WebAppPluginRegistrationHandler.plugins(request)).forEach { it.attach(view) }

        val scripts = view.jsBridge.bridge.scripts
        // The JSON is taken from the last line of each option script, after its " = ". For
        // example, a last line ending in = {"isDebug":false} yields that object.
        fun options(name: String) = JSONObject(scripts.getValue("__webkit.global.options.$name").substringAfterLast("\n").substringAfter(" = "))
        val appInfo = options("tw.appInfo")
        assertEquals(listOf("m1", "m1", false), listOf(appInfo["idfv"], appInfo["idfa"], appInfo["didInstalledLegacyVersion"]))
        val constants = options("tw.constants")
        assertEquals(listOf("u1", "m1", "m1", "app", "release", "release"),
            listOf("deviceID", "idfa", "idfv", "environment", "buildType", "apiEnvironment").map { constants[it] })
        assertEquals("demo.app", options("tw.webAppInfo")["bundleIdentifier"])
        // Compared as a whole string, so key order and the absence of any other key are part of
        // the check.
        assertEquals("{\"channel\":\"domestic\",\"isDebug\":false}", options("tw.build").toString())
        val device = options("tw.device")
        assertEquals(listOf("iPhone", "other"), listOf(device["model"], device["brand"]))
        // The permission plugins come from PermissionPluginProvider, registered at start.
        assertTrue("tw.permission.status" in scripts && "tw.permission.requestAndroid" in scripts)

        val scheme = Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"))
        // Without a resolve entry for this exact intent, the package manager finds no handler. The
        // package and class names only need to exist for the match.
        shadowOf(activity.packageManager).addResolveInfoForIntent(scheme,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "x"; name = "x.A" } })
        postTo(view, "tw.canOpenURLScheme", """{"arg0":"weixin://","arg1":{"id":"c1"}}""")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // This answer is a bare boolean, not the {"value":…} object the permission plugins send.
        assertEquals("window.__bridge__.CBDispatcher.invoke('c1', true)", shadowOf(view).lastEvaluatedJavascript)
    }
}
