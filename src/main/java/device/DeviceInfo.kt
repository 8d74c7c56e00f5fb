package device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import appcontext.AppContextHolder

/** Missing own class (device.DeviceInfo, NetworkMonitor): the members the network plugin reads. */
object DeviceInfo {
    @JvmStatic
    fun appContext(): Context = AppContextHolder.context

    /** The transport of the active network, or none without one. */
    @JvmStatic
    fun networkType(): NetworkType {
        val manager = appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return NetworkType.none
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.wifi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.cellular
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ethernet
            else -> NetworkType.unknown
        }
    }
}
