package app.analytics3

import app.runtime.CompatHelper
import backend.CollectorServer
import lc.BDConvertAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchConversionTest {
    /** The BDConvert service's start (onReady, sent after privacy consent) reports launch_app (version 2) to the conversion endpoint. */
    @Test
    fun launchEventReachesTheConversionEndpoint() {
        val collector = CollectorServer.shared()
        CompatHelper.launched = false
        BDConvertAdapter.INSTANCE.onReady()
        repeat(500) { if (collector.conversions.none { it.optString("event_name") == "launch_app" }) Thread.sleep(10) }
        val event = collector.conversions.last { it.optString("event_name") == "launch_app" }
        assertEquals("2", event.getString("event_version"))
        assertTrue(event.getString("session_id").isNotBlank())
    }
}
