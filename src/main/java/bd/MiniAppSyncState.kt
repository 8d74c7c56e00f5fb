package bd

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The last status of the catalogue sync; null until a sync has started. */
class MiniAppSyncState {
    private val mutableStatus = MutableStateFlow<SyncStatus?>(null)
    val status: StateFlow<SyncStatus?> = mutableStatus.asStateFlow()

    fun update(status: SyncStatus) {
        mutableStatus.value = status
    }

    companion object {
        private val instance = MiniAppSyncState()

        @JvmStatic
        fun getInstance(): MiniAppSyncState = instance
    }
}
