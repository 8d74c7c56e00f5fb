package device

/**
 * Missing own class: the kind of the active network, sent to pages by its name (serial name
 * "com.cyreno.atom.core.device.NetworkType"). The constants are not in the tree; these follow the
 * transports ConnectivityManager reports.
 */
enum class NetworkType { wifi, cellular, ethernet, unknown, none }
