/*
 * Calls tw.account.* through one PageView with AccountPlugin attached, against the shared backend.
 * Phone login takes a code from the backend's SMS endpoint, and observers registered before login
 * must see the logged state and user info change, then clear on logout. The WeChat tests trade an
 * issued code once, check oauth when no app is there to answer, and run WeChatAuthRoutine against
 * a proxy api while WXEntryActivity delivers responses.
 */
package com.dravatro.kit.account

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.cyreno.networking.interceptor.login.AccountManager
import com.dravatro.kit.account.domestic.WeChatAuthRoutine
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.zalledex.beebook.wxapi.WXEntryActivity
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.PageView
import testing.postTo
import testing.replyTo

/** tw.account.* called as a page calls them, against the backend stand-in; App registered the SMS and WeChat kits. */
@RunWith(RobolectricTestRunner::class)
class AccountPluginTest {
    /**
     * Field initialisers run in order, so the backend exists before the activity and the plugin.
     */
    private val backend = BackendServer.shared()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val view = PageView(activity).also { activity.setContentView(it); AccountPlugin().attach(it) }

    private fun post(identifier: String, args: List<String>) = postTo(view, identifier, args)

    /**
     * Appends a fresh callback id, posts, and returns the last reply to that id.
     */
    private fun call(identifier: String, vararg args: String) = view.nextId().let { post(identifier, args.toList() + """{"id":"$it"}"""); last(it) }

    /** The last reply to [id]; with [expected], waits until the last reply contains it (observers push later). */
    private fun last(id: String, expected: String? = null) = replyTo(view, id) { expected == null || it.contains(expected) }

    /**
     * POSTs the phone number to /sms/send, requires 200, then reads the code the backend issued
     * for that phone.
     */
    private fun smsCode(phone: String): String {
        val c = URL(backend.baseUrl() + "/sms/send").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"phone":"$phone"}""".toByteArray()) }
        assertEquals(200, c.responseCode)
        return backend.lastSmsCode(phone)
    }

    @Test
    fun phoneLoginThenUserInfoLoggedStateAndLogout() {
        // The observers are registered before login so that they receive the pushes that follow
        // it.
        post("tw.account.observeLogged", listOf("""{"id":"logged"}"""))
        post("tw.account.observeUserInfo", listOf("""{"id":"info"}"""))
        // The params are a JSON string, quoted by JSONObject.quote; a wrong code gets an error
        // reply.
        val wrong = call("tw.account.login", "\"phone\"", org.json.JSONObject.quote("""{"code":"000000","phone":"+861"}"""))
        assertTrue(wrong, wrong.startsWith("""{"error":"""))

        val login = call("tw.account.login", "\"phone\"", org.json.JSONObject.quote("""{"code":"${smsCode("+861")}","phone":"+861"}"""))
        // Drops the trailing ")" so the reply parses as JSON, then reads value.userID.
        val userID = org.json.JSONObject(login.removeSuffix(")")).getJSONObject("value").getString("userID")
        assertEquals("""{"value":true})""", call("tw.account.isLogged"))
        // Waits until the observer's last reply is the logged state true.
        assertEquals("true)", last("logged", "true)"))
        last("info", userID)
        assertTrue(call("tw.account.getUserInfo").contains(userID))
        // updateUserInfo asks GET /users/me with the account token the login stored.
        assertTrue(call("tw.account.updateUserInfo").contains(userID))

        // logout answers undefined, clears the stored account token and pushes null to the info
        // observer.
        assertEquals("{ value : undefined })", call("tw.account.logout"))
        assertEquals(null, AccountManager.accountToken)
        assertEquals("null)", last("info", "null)"))
        // With no user logged in, getUserInfo answers an empty object.
        assertEquals("{})", call("tw.account.getUserInfo"))
    }

    @Test
    fun weChatLoginTradesTheAuthCodeOnceAndOauthWithoutTheAppGivesNoCode() {
        // The code is bound to openid-1 and is good for one login: the second attempt with it gets
        // an error.
        val code = backend.issueWeChatCode("openid-1")
        val params = org.json.JSONObject.quote("""{"code":"$code"}""")
        assertTrue(call("tw.account.login", "\"wechat\"", params).contains("\"userID\""))
        assertTrue(call("tw.account.login", "\"wechat\"", params).startsWith("""{"error":"""))
        // No WeChat app here: the SDK answers not installed and no request starts.
        assertEquals("""{"value":{"code":null}})""", call("tw.account.oauth", "\"wechat\""))
        // A provider with no registered kit is refused with a "not registered" message.
        assertTrue(call("tw.account.login", "\"google\"", "\"{}\"").contains("is not registered"))
    }

    /** An api that takes every request, as the SDK does with WeChat installed. */
    private val sendingApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, m, _ ->
        if (m.name == "sendReq") true else null
    } as IWXAPI

    /**
     * UNDISPATCHED runs requestAuthCode at once up to its first suspension, so it is already
     * waiting when the entry activity delivers the response; runCatching turns its failure into a
     * Result.
     */
    private fun authWith(errCode: Int, state: String?): Result<String> {
        val pending = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            runCatching { WeChatAuthRoutine.requestAuthCode("s1", sendingApi) }
        }
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        // The response carries the given errCode and state with code c1.
        entry.onResp(SendAuth.Resp(Bundle()).apply { this.errCode = errCode; this.state = state; this.code = "c1" })
        // The entry activity finishes itself after handing the response on.
        assertTrue(entry.isFinishing)
        return runBlocking { pending.await() }
    }

    @Test
    fun weChatEntryActivityResumesTheWaitingOauth() {
        // Request state "s1" with errCode 0 yields the code; another state, errCode -2 and errCode
        // -4 each fail with their own message.
        assertEquals("c1", authWith(0, "s1").getOrThrow())
        assertEquals("WeChat state mismatch (possible CSRF)", authWith(0, "other").exceptionOrNull()?.message)
        assertEquals("WeChat auth cancelled", authWith(-2, "s1").exceptionOrNull()?.message)
        assertEquals("WeChat auth denied", authWith(-4, "s1").exceptionOrNull()?.message)
    }
}
