/*
 * Runs at app startup to load the saved privacy-consent flag once, then drives registered
 * third-party listeners through two phases: onInit right away and onReady after consent is seen as
 * true. It shares GuardState.lock and its isRefreshing and isPending flags with
 * ThirdpartyServiceRegistrationHandler. Each flag is set only once, and the listener list is
 * copied under the lock. Listeners that register later are therefore called from register for any
 * phase already reached. The callbacks themselves run outside the lock.
 */
package com.cyreno.atom.webkit.registry

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class ThirdpartInitializerStartup : Initializer<GuardState> {
    override fun create(context: Context): GuardState {
        val application = context.applicationContext as Application
        // The initialized check under this lock makes the stored flag load only once, so a repeat
        // create cannot overwrite a value set since.
        synchronized(LoginStateHolder.INSTANCE) {
            if (!LoginStateHolder.initialized) {
                LoginStateHolder.initialized = true
                val prefs = application.getSharedPreferences("app_privacy", Context.MODE_PRIVATE)
                LoginStateHolder.privacyAccepted.value =
                    prefs.getBoolean("privacy_policy_accepted", false)
            }
        }
        // A null result means another run already started the init phase, so only the run that
        // flips isRefreshing calls onInit and registers the lifecycle dispatcher.
        val onInitCallbacks: List<ThirdpartyLifecycleListener>? = synchronized(GuardState.lock) {
            if (GuardState.isRefreshing) null else {
                GuardState.isRefreshing = true
                ThirdpartyServiceRegistrationHandler.registeredCallbacks.toList()
            }
        }
        onInitCallbacks?.let { callbacks ->
            application.registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher.INSTANCE)
            callbacks.forEach { it.onInit() }
        }
        // Wait until consent is granted, then notify the listeners once
        scope.launch {
            // Suspends until privacyAcceptedEvents emits true; while it does not, onReady is never
            // sent from here.
            LoginStateHolder.privacyAcceptedEvents.first { it }
            val onReadyCallbacks: List<ThirdpartyLifecycleListener>? =
                synchronized(GuardState.lock) {
                    // isPending works like isRefreshing but for onReady, so the ready phase is
                    // sent at most once from this path.
                    if (GuardState.isPending) null else {
                        GuardState.isPending = true
                        ThirdpartyServiceRegistrationHandler.registeredCallbacks.toList()
                    }
                }
            onReadyCallbacks?.forEach { it.onReady() }
        }
        return GuardState.INSTANCE
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * SupervisorJob keeps a failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
}
