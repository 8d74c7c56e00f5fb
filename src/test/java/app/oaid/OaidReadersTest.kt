package app.oaid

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
        // Huawei's hwid, Meizu's provider and the heytap package are all absent.
        assertEquals(listOf(false, false, false), listOf(0, 1, 3).map { VendorCheckTask(it).call(context) })
    }
}
