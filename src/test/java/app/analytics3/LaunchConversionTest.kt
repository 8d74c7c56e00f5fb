package app.analytics3

import app.runtime.CompatHelper
import backend.CollectorServer
import com.cyreno.atom.webkit.registry.GuardState
import com.cyreno.atom.webkit.registry.LoginStateHolder
import com.cyreno.atom.webkit.registry.ThirdpartInitializerStartup
import com.cyreno.atom.webkit.registry.ThirdpartyServiceRegistrationHandler
import com.cyreno.registrykit.Registration
import com.dravatro.kit.attribution.domestic.BDConvertServiceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LaunchConversionTest {
    @After
    fun withdrawConsent() {
        LoginStateHolder.loginStateFlow.value = false
        synchronized(GuardState.lock) { GuardState.isPending = false }
    }

    /** Once privacy consent is given, the BDConvert service starts and launch_app (version 2) reaches the conversion endpoint. */
    @Test
    fun launchEventReachesTheConversionEndpointAfterConsent() {
        val collector = CollectorServer.shared()
        val app = RuntimeEnvironment.getApplication()
        CompatHelper.launched = false
        synchronized(GuardState.lock) { GuardState.isPending = false }
        ThirdpartyServiceRegistrationHandler().register(app, listOf(Registration("kind.thirdparty.service", "None", 0, false, BDConvertServiceProvider::class)))
        ThirdpartInitializerStartup().create(app)
        LoginStateHolder.loginStateFlow.value = true
        repeat(500) { if (collector.conversions.none { it.optString("event_name") == "launch_app" }) Thread.sleep(10) }
        val event = collector.conversions.last { it.optString("event_name") == "launch_app" }
        assertEquals("2", event.getString("event_version"))
        assertTrue(event.getString("session_id").isNotBlank())
        assertTrue(CompatHelper.launched)
    }
}
