package bd

/** The state of the catalogue sync of WebAppCenter.syncMiniApps. */
enum class SyncStatus {
    SYNCING,
    SUCCEED,
    FAILED,
}
