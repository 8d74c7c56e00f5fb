/*
 * Checks start-up paths of the app under Robolectric. Building MainActivity opens the shared web
 * app storage and places a NavHostFragment in the navigation container. The assembler handler runs
 * registrars in ascending order of their number. The third-party handler calls onInit at once but
 * calls onReady only after privacy consent. The tests share the companion's calls list, which each
 * clears first, and the nested classes record into it when the handlers instantiate them from
 * their registrations.
 */
package com.zalledex.beebook

import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import assembly.HandlerRegistrar
import assembly.RegistryTarget
import com.cyreno.atom.storage.WebAppStorage
import com.cyreno.atom.webkit.registry.LoginStateHolder
import com.cyreno.atom.webkit.registry.ServiceListProvider
import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener
import com.cyreno.atom.webkit.registry.ThirdpartyServiceRegistrationHandler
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
        // The storage's database name shows that the storage assembler ran while the app started.
        assertEquals("webapp-storage", WebAppStorage.shared.openHelper.databaseName)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.atomui_navi_container) is NavHostFragment)
    }

    @Test
    fun assemblersRunInAscendingOrder() {
        calls.clear()
        // Listed late-first, so the assertion can only pass if the handler sorts them: -100 comes
        // before 5, giving early then late.
        val registrations = listOf(
            Registration("kind.assembler", "None", 5, false, Late::class),
            Registration("kind.assembler", "None", -100, false, Early::class),
        )
        AssemblerRegistrationHandler().register(RuntimeEnvironment.getApplication() as Application, registrations)
        assertEquals(listOf("early", "late"), calls)
    }

    /** The startup initializer holds third-party services back (onReady) until privacy consent. */
    @Test
    fun thirdPartyServicesGetReadyOnlyAfterPrivacyConsent() {
        calls.clear()
        // Robolectric creates no manifest provider by itself: this runs the startup initializers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zalledex.beebook.androidx-startup")
        ThirdpartyServiceRegistrationHandler().register(RuntimeEnvironment.getApplication() as Application,
            listOf(Registration("kind.thirdparty.service", "None", 0, false, Services::class)))
        // The 200 ms pause lets onInit be recorded while consent is still false, so ready must not
        // appear yet.
        Thread.sleep(200)
        assertEquals(listOf("init"), calls)
        LoginStateHolder.privacyAccepted.value = true
        // Polls up to 500 times at 20 ms each, about 10 s in all, and stops sleeping once ready
        // has been recorded.
        for (i in 0 until 500) if (calls.size < 2) Thread.sleep(20)
        // Consent is reset before the assertion, so a failure does not leave it set for later
        // tests.
        LoginStateHolder.privacyAccepted.value = false
        assertEquals(listOf("init", "ready"), calls)
    }

    /**
     * The handler instantiates this class from the Registration's class. Its single listener
     * records both lifecycle calls into the shared list.
     */
    class Services : ServiceListProvider {
        override fun getServices(): List<ThirdpartyLifecycleListener> = listOf(object : ThirdpartyLifecycleListener {
            override fun onInit() { calls += "init" }
            override fun onReady() { calls += "ready" }
        })
    }

    class Early : HandlerRegistrar {
        override fun register(target: RegistryTarget) { calls += "early" }
    }

    class Late : HandlerRegistrar {
        override fun register(target: RegistryTarget) { calls += "late" }
    }

    companion object {
        /**
         * Kept in the companion so the test and the instances the handlers create all write to and
         * read one list.
         */
        val calls = mutableListOf<String>()
    }
}
