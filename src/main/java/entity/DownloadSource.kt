package entity

import kotlinx.serialization.Serializable

/** One part of a web app package, downloaded from url. */
@Serializable
data class DownloadSource(@JvmField val url: String)
