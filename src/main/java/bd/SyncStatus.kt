package bd

import kotlinx.serialization.Serializable

/** The state of the catalogue sync of WebAppCenter.syncMiniApps. */
@Serializable
enum class SyncStatus {
    SYNCING,
    SUCCEED,
    FAILED,
}
