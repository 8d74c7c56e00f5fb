package app.oaid

import app.deviceid.DeviceIdProvider
import app.runtime.CompatHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** With no vendor service on the device, the OAID readers and vendor checks answer "none" as their code does. */
@RunWith(RobolectricTestRunner::class)
class OaidReadersTest {
    @Test
    fun readersAnswerNoneWithoutAVendorService() {
        val context = RuntimeEnvironment.getApplication()
        val vivo = VivoOaidReader()
        assertEquals(false, vivo.isSupported(context))
        assertNull(vivo.getIdFromProvider(context).a)
        val reflective = ReflectiveOaidReader()
        assertEquals(false, reflective.isSupported(context))
        assertNull(reflective.getIdFromProvider(context).a)
        val meizu = MultiTypeWrapper(VendorCheckTask(1), 1)
        assertEquals(false, meizu.isSupported(context))
        assertNull(meizu.getIdFromProvider(context))
        // Huawei's hwid, Meizu's provider and the heytap package are all absent.
        assertEquals(listOf(false, false, false), listOf(0, 1, 3).map { VendorCheckTask(it).call(context) })
    }

    @Test
    fun deviceIdProviderAnswersNoneWithoutAVendorService() {
        val context = RuntimeEnvironment.getApplication()
        // vivo: the support property is absent, and the query on SqlWorkThread finds no provider.
        DeviceIdProvider.getInstance(context)
        assertEquals(false, DeviceIdProvider.supported)
        DeviceIdProvider.queryId(0)
        assertNull(DeviceIdProvider.oaid)
        // Meizu's provider, Samsung's service (not waited for on the main thread) and the reflective provider.
        assertEquals(listOf(null, null, null), listOf(25, 26, 0).map { DeviceIdProvider(it).getId(context) })
        // Nubia's identity provider is absent too.
        assertNull(CompatHelper(0).getIdFromProvider(context))
    }
}
