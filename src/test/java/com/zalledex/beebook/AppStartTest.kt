package com.zalledex.beebook

import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import assembly.HandlerRegistrar
import assembly.RegistryTarget
import com.cyreno.atom.storage.WebAppStorage
import com.cyreno.atom.ui.R
import com.cyreno.prelude.registry.AssemblerRegistrationHandler
import com.cyreno.registrykit.Registration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** App hands the generated registrations to their handlers: the storage assembler opens the database. */
    @Test
    fun appStartsThroughTheRegistryAndMainActivityHostsTheRoutes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("webapp-storage", WebAppStorage.shared.openHelper.databaseName)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.atomui_navi_container) is NavHostFragment)
    }

    @Test
    fun assemblersRunInAscendingOrder() {
        calls.clear()
        val registrations = listOf(
            Registration("kind.assembler", "None", 5, false, Late::class),
            Registration("kind.assembler", "None", -100, false, Early::class),
        )
        AssemblerRegistrationHandler().register(RuntimeEnvironment.getApplication() as Application, registrations)
        assertEquals(listOf("early", "late"), calls)
    }

    class Early : HandlerRegistrar {
        override fun register(target: RegistryTarget) { calls += "early" }
    }

    class Late : HandlerRegistrar {
        override fun register(target: RegistryTarget) { calls += "late" }
    }

    companion object {
        val calls = mutableListOf<String>()
    }
}
