/*
 * Turns the system's callbacks for the default network into a cold flow of connectivity states.
 * Each collection registers its own callback and sends one state per available, lost or capability
 * change. Ending the collection unregisters that callback.
 */
package events

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import connectivity.ConnectivityState
import device.DeviceInfo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Missing own class: connectivity changes of the default network, for as long as one collects. */
object EventBus {
    @JvmStatic
    val events: Flow<ConnectivityState>
        get() = callbackFlow {
            val manager = DeviceInfo.appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // trySend does not suspend inside the system callback, so a state is dropped
                    // when the channel cannot take it.
                    trySend(ConnectivityState.AVAILABLE)
                }

                override fun onLost(network: Network) {
                    trySend(ConnectivityState.LOST)
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    trySend(ConnectivityState.CHANGED)
                }
            }
            manager.registerDefaultNetworkCallback(callback)
            // Keeps the flow open until the collector cancels, then removes this callback.
            awaitClose { manager.unregisterNetworkCallback(callback) }
        }
}
