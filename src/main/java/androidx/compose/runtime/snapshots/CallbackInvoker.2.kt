package androidx.compose.runtime.snapshots

import android.os.Looper
import androidx.compose.runtime.MultiCaseFunction
import androidx.media3.common.MediaItem
import bridge.model.Args1
import bridge.model.Args3
import bridge.model.JsRequest
import com.github.yieldica.jsbridge.model.Callback
import com.dravatro.kit.account.domestic.PendingAuth
import com.dravatro.kit.account.domestic.WeChatLogin
import app.music.model.PlayOptions
import com.dravatro.kit.music.model.Playlist
import com.dravatro.kit.music.player.MusicPlayer
import com.dravatro.kit.permission.PermissionCallback
import com.cyreno.atom.webkit.plugins.ClipboardAccessor
import com.cyreno.atom.webkit.plugins.CompatPageEventPlugin
import com.cyreno.atom.webkit.plugins.HUDDismissHandler
import com.cyreno.atom.webkit.plugins.HUDPlugin
import com.cyreno.atom.webkit.plugins.TextEditorConfiguration
import com.cyreno.atom.webkit.plugins.WebAppActionHandler
import com.cyreno.webappkit.views.WebAppView
import dispatch.DispatchCallback
import kotlinx.coroutines.launch
import app.network.BaseClient
import okhttp3.internal.connection.RealCall

/** Single-argument function that forwards its argument to [callback], chosen by [kind]. */
class CallbackInvoker(@JvmField val callback: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    // The kind 1 constructor is in CallbackInvoker.kt.

    /**
     * Each kind fixes the expected types of param and callback, and a mismatch throws
     * ClassCastException. Every kind but 0 returns Unit.
     */
    override fun invoke(param: Any?): Any? =
        when (kind) {
            0 -> {
                val invalid = param as SnapshotIdSet
                // The id is read and incremented under the lock, so two snapshots built here never
                // share an id.
                val id = synchronized(lock) { nextSnapshotId++ }
                // The callback is passed on as the snapshot's observer and may be null.
                ReadonlySnapshot(id, invalid, callback as ((Any) -> Unit)?)
            }
            // Kinds 1-4, 19-28 and the else branch are in CallbackInvoker.kt.
            5 -> {
                param as Throwable?
                val state = callback as PendingAuth
                // Clear the pending reference only while it still holds this state.
                while (!WeChatLogin.pendingCallback.compareAndSet(state, null)) {
                    // The loop ends once the swap succeeds or another state has replaced this one,
                    // so a newer pending request is left in place.
                    if (WeChatLogin.pendingCallback.get() != state) break
                }
                Unit
            }
            // Kinds 6-18 are in CallbackInvoker.kt.
        }
}
