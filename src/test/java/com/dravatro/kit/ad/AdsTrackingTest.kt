/*
 * Starts the activity stack, then builds an activity and a PageView and takes plugins from
 * WebAppPluginRegistrationHandler for an app1 request, as a web app gets them. It checks that
 * third-party services start only after privacy consent, with startup events reaching
 * CollectorServer, and follows ad loads and shows that fail with no ad filled. It then covers a
 * reward event passed to the page, native ad views and an attribution event. Consent and
 * GuardState are process-wide, so @After resets them.
 */
package com.dravatro.kit.ad

import androidx.fragment.app.FragmentActivity
import com.cyreno.atom.core.utils.ActivityStackInitializer
import appcontext.AppContextHolder
import com.cyreno.atom.core.localization.LocalizedString
import com.cyreno.atom.webkit.registry.WebAppPluginRegistrationHandler
import entity.PartRequest
import backend.CollectorServer
import com.bytedance.sdk.openadsdk.d0_2
import com.cyreno.atom.webkit.registry.GuardState
import com.cyreno.atom.webkit.registry.LoginStateHolder
import com.cyreno.atom.webkit.registry.ThirdpartInitializerStartup
import com.cyreno.atom.webkit.registry.ThirdpartyServiceRegistrationHandler
import com.cyreno.registrykit.Registration
import com.umeng.commonsdk.UMConfigure
import com.zalledex.beebook.thirdparty.UmengServiceProvider
import com.zalledex.beebook.jscore.WebPluginRegistrar
import lc.BDConvertAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.PageView
import testing.postTo
import testing.replyTo
import webbridge.WebViewBridge

/** Ads, tracking, attribution and analytics, started the way App starts them and called as a page calls them. */
@RunWith(RobolectricTestRunner::class)
class AdsTrackingTest {
    /**
     * Declared before the property initialisers, so it runs before the activity below is built.
     */
    init {
        ActivityStackInitializer().create(RuntimeEnvironment.getApplication())
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val view = PageView(activity).also { AppContextHolder.context = activity.application }
    /**
     * The app1 request at version 1.0.0 from which the providers' plugins are chosen.
     */
    private val request = PartRequest("app1", LocalizedString(), "1.0.0", "", LocalizedString(), "app1.zip", "")

    /** The plugins the registered providers give a web app, attached as WebAppView.configure attaches them. */
    private inline fun <reified T : app.webplugin.WebAppPluginProvider> attach() =
        WebAppPluginRegistrationHandler.plugins(request).filterIsInstance<T>().first().attach(view)

    /**
     * Idles the main looper after posting, so calls without a callback have run before the next
     * line.
     */
    private fun post(identifier: String, vararg args: String) {
        postTo(view, identifier, args.toList())
        ShadowLooper.idleMainLooper()
    }

    /** Posts the call and waits for the reply script of its callback (the last argument). */
    private fun call(identifier: String, vararg args: String) = view.nextId().let { post(identifier, *args, """{"id":"$it"}"""); waitFor(it) }

    private fun waitFor(id: String) = replyTo(view, id, tries = 500)

    @After
    fun withdrawConsent() {
        // onReady goes out once per process: later tests start from no consent given.
        LoginStateHolder.privacyAccepted.value = false
        // Changed only under GuardState.lock, like every other access to GuardState in this test.
        synchronized(GuardState.lock) { GuardState.isPending = false }
    }

    /** After consent: GroMore started, Umeng initialised, and the start_up event in the SLS logstore, as a first install. */
    @Test
    fun thirdPartyServicesStartAfterPrivacyConsent() {
        // Collects the logs and conversions sent during this test.
        val collector = CollectorServer.shared()
        // The app id and app key are read when the services start; the asserts on
        // UMConfigure.sAppkey and on the started id check them.
        System.setProperty("beebook.gromore.appId", "5001")
        System.setProperty("beebook.umeng.appKey", "umeng-key")
        val app = RuntimeEnvironment.getApplication()
        // Reset before startup; with it, start_up reports _is_first_open true and isFirstInstall
        // is stored as 1.
        tracking.InstallState.installState = 0
        synchronized(GuardState.lock) { GuardState.isPending = false }
        ThirdpartyServiceRegistrationHandler().register(app, listOf(Registration("kind.thirdparty.service", "None", 0, false, UmengServiceProvider::class)))
        // The app key is set at this point, before consent, while the init waits for consent.
        ThirdpartInitializerStartup().create(app)
        assertEquals("umeng-key", UMConfigure.sAppkey)
        // Consent starts the services on other threads; the loop below polls up to 500 × 10 ms
        // until Umeng's init has run and a start_up log exists.
        LoginStateHolder.privacyAccepted.value = true
        // Umeng was registered last, so its init is the last onReady to run.
        fun umengInitRan() = UMConfigure.getInitStatus()
        repeat(500) { if (!umengInitRan() || collector.logs.none { it.optString("event_name") == "start_up" }) Thread.sleep(10) }
        assertEquals("5001", d0_2.a.started?.a)
        // The latest start_up log is the one this test caused.
        val startUp = collector.logs.last { it.optString("event_name") == "start_up" }
        assertEquals("true", startUp.getString("_is_first_open"))
        assertEquals(app.packageName, startUp.getString("_bundleId"))
        assertEquals("release", startUp.getString("_environment"))
        assertEquals(1, app.getSharedPreferences("tracking", 0).getInt("__global.isFirstInstall", 0))
        assertTrue(umengInitRan())
    }

    @Test
    fun adsLoadShowDestroyCancelWithNoAdFilled() {
        attach<AdPlugin>()
        val page = shadowOf(view).getJavascriptInterface("webkit_bridge") as WebViewBridge
        // Attaching injects a global options script whose last line sets the ads client id.
        assertEquals("globalThis.tw.ads.clientID = \"gromore\"", page.scripts["__webkit.global.options.tw.ads.clientID"]?.lines()?.last())
        for (type in listOf("rewards", "fullscreen", "splash")) {
            // Each presentable type is loaded and fails with the same -2 network-unavailable
            // message.
            val reply = call("tw.ads.loadPresentableAd", """{"id":"slot1","type":"$type","tracking":{},"extra":null}""")
            assertTrue(reply, reply.startsWith("""{"error":{"message":"Ads($type/slot1) load failed, -2, network unavailable""""))
        }
        // banner is rejected before any load.
        val invalid = call("tw.ads.loadPresentableAd", """{"id":"slot1","type":"banner","tracking":null,"extra":null}""")
        assertTrue(invalid, invalid.startsWith("""{"error":{"message":"banner not supported""""))

        // Two callbacks: "events" gets show events, while the call's own reply contains the script
        // that cancels this ad.
        val cancel = call("tw.ads.showPresentableAd", """{"id":"slot1","type":"rewards","tracking":null,"extra":null}""", """{"id":"events"}""")
        assertTrue(cancel, cancel.contains("tw.ads.cancel('rewards', 'slot1')"))
        // Nothing was loaded, so the first event is a notReady error.
        val event = waitFor("events")
        assertTrue(event, event.startsWith("""{"action":"error","data":{"code":"notReady","domain":"ads.plugin","message":"Ads(rewards/slot1) not ready"}}"""))

        // cancel and destroy take no callback; post idles the looper so both have run before the
        // overlay check.
        post("tw.ads.cancel", "\"rewards\"", "\"slot1\"")
        post("tw.ads.destroyPresentableAd", """{"id":"slot1","type":"splash"}""")
        // AdManager is reached through its lazy delegate; no overlay may be attached.
        assertEquals(false, (AdManager.`instance$delegate`.value as AdManager).overlayAttached)
    }

    /** The SDK's reward event on a shown reward ad (AdEventHandler) reaches the page as rewardComplete with the ad's eCPM. */
    @Test
    fun rewardEventOfAShownAdReachesThePage() {
        // The callback is bound straight to this view through a weak reference, so events reach
        // this page without a posted call.
        val events = bridge.model.JsCallback("events").also { it.view = java.lang.ref.WeakReference(view) }
        val shown = androidx.appcompat.app.t0_2(events, 13, AdPlugin(), AdLoadParams("slot1", "rewards", null, null))
        val ad = object : com.lorradex.ad.RewardVideoAd {
            override fun getMediationManager(): mediation.RewardMediationManager? = null
            override fun setRewardAdInteractionListener(listener: com.bytedance.sdk.openadsdk.a1_2?) {}
            override fun showRewardVideoAd(activity: android.app.Activity?) {}
        }
        val reward = android.util.SparseArray<Any>().apply { put(-99999987, 121107); put(0, true) }
        com.lorradex.ads.AdEventHandler(androidx.appcompat.app.t0_2(shown, 25, ad, "slot1")).apply(reward)
        // The reward event must reach "events" as rewardComplete with rewardResult true and an
        // ecpm object.
        val event = waitFor("events")
        assertTrue(event, event.startsWith("""{"action":"rewardComplete","data":{"rewardResult":true,"ecpm":{"""))
    }

    @Test
    fun nativeAdViewsOfferNoAd() {
        com.zalledex.beebook.jscore.WebPluginRegistrar(7).attach(view)
        // No ad is available for "feed", yet removeView still answers code 0.
        assertEquals("""{"value":false})""", call("tw.native.isADAvailable", "\"feed\""))
        assertEquals("""{"value":{"code":0,"message":"ok"}})""", call("tw.native.removeView", """{"containerClassName":"c"}"""))
    }

    /** App registers the BDConvert service and tw.attribution.bda; once it has started (consent), a bda event reaches the conversion endpoint. */
    @Test
    fun attributionEventReachesTheConversionEndpoint() {
        val collector = CollectorServer.shared()
        // The adapter registered at startup, read under GuardState.lock.
        val service = synchronized(GuardState.lock) { ThirdpartyServiceRegistrationHandler.registeredCallbacks.filterIsInstance<BDConvertAdapter>().first() }
        WebAppPluginRegistrationHandler.plugins(request).filterIsInstance<WebPluginRegistrar>().first { it.kind == 18 }.attach(view)
        // Called directly to start the service.
        service.onReady()
        post("tw.attribution.bda", "\"purchase\"", """{"amount":"6"}""")
        // Polls up to 500 × 10 ms for a purchase conversion.
        repeat(500) { if (collector.conversions.none { it.optString("event_name") == "purchase" }) Thread.sleep(10) }
        val event = collector.conversions.last { it.optString("event_name") == "purchase" }
        // The params reach the endpoint as the same JSON string.
        assertEquals("""{"amount":"6"}""", event.getString("params"))
    }
}
