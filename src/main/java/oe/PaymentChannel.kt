package oe

import com.cyreno.registrykit.Registration

/**
 * A generated registry module: adds the registrations of one library to the list.
 */
interface PaymentChannel {
    fun addRegistrations(list: ArrayList<Registration>)
}
