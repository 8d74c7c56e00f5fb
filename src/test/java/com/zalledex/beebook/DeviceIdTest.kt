package com.zalledex.beebook

import android.content.Context
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID

/** ServiceModule.deviceId: files, then preferences, then the Android ID, then a random UUID, written back. */
@RunWith(RobolectricTestRunner::class)
class DeviceIdTest {
    @Test
    fun deviceIdOrderAndAndroidId() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "device_id")
        val prefs = context.getSharedPreferences("system_configuration", Context.MODE_PRIVATE)
        val module = ServiceModule()
        // Services made ready when App started (TrackingManager reads the id) may have stored one already.
        file.delete()
        prefs.edit().clear().commit()

        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "4f3a9c0de1b2a7c8")
        assertEquals("4f3a9c0de1b2a7c8", module.androidId())
        val fromAndroidId = UUID.nameUUIDFromBytes("4f3a9c0de1b2a7c8".toByteArray()).toString()
        assertEquals(fromAndroidId, module.deviceId())
        assertEquals(fromAndroidId, file.readText())

        // The file is lost: the preferences' copy answers and is written back to the file.
        file.delete()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        assertEquals(fromAndroidId, module.deviceId())
        assertEquals(fromAndroidId, file.readText())

        // A file wins over the preferences.
        file.writeText("from-file")
        assertEquals("from-file", module.deviceId())

        // Nothing stored and an unusable Android ID: a random UUID, kept for the next call.
        file.delete()
        prefs.edit().clear().commit()
        val random = module.deviceId()
        assertNotEquals(fromAndroidId, random)
        assertEquals(random, module.deviceId())
    }
}
