package app.registration

import android.app.Application
import com.cyreno.registrykit.Registration

/**
 * A @RegistryHandler class: takes every Registration of its kind.
 */
interface RegistrationHandler {
    val kind: String

    fun register(application: Application, registrations: List<Registration>)
}
