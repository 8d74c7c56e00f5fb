package app.lifecycle

import app.network.baseUrl

/**
 * Where public OSS files are read from: the backend's /assets.
 */
object BasePathSource : () -> String {
    override fun invoke() = baseUrl() + "/assets"
}

/**
 * Where web-app packages (and their icons) are downloaded from: the backend's /packages.
 */
object HostPathSource : () -> String {
    override fun invoke() = baseUrl() + "/packages"
}
