/*
 * Adapts assorted handlers to one (Any?) -> Any? function: kind, fixed at construction, picks a
 * when branch that casts param to its wrapper (Args1, Args3, JsRequest or a Throwable), unwraps
 * its fields, casts callback to the matching handler type and calls it. Every branch returns Unit,
 * and any mismatch between kind, param and callback ends in a cast exception rather than a skipped
 * call. Most branches are plain forwards; kind 1 cancels a network call, kind 15 loads a playlist
 * into the music player, and kind 18 clears a pending payment request.
 */
package androidx.compose.runtime.snapshots

import android.os.Looper
import androidx.compose.runtime.t_2
import androidx.media3.common.MediaItem
import app.music.model.PlayOptions
import app.music.model.Playlist
import bridge.model.Args1
import bridge.model.Args3
import com.cyreno.webappkit.views.WebAppView
import com.dravatro.kit.account.LoggedChangeHandler
import com.dravatro.kit.audio.Configuration
import com.dravatro.kit.audio.PlaybackHandler
import com.dravatro.kit.audio.PrepareHandler
import com.dravatro.kit.audio.UpdateSeekHandler
import com.dravatro.kit.music.player.MusicPlayer
import com.dravatro.kit.music.player.preparePlaylistTask
import kotlinx.coroutines.launch
import bridge.model.JsCallback
import bridge.model.JsRequest
import com.dravatro.kit.social.LinkContent
import com.dravatro.kit.social.ShareTarget
import com.dravatro.kit.social.SocialShareHandler
import com.cyreno.atom.webkit.plugins.AppearanceStage
import com.dravatro.kit.ad.AdActionHandler
import com.dravatro.kit.ad.AdDestroyParams
import com.cyreno.atom.webkit.plugins.ClipboardAccessor
import com.cyreno.atom.webkit.plugins.HUDDismissHandler
import com.cyreno.atom.webkit.plugins.HUDDisplayOptions
import com.cyreno.atom.webkit.plugins.TextEditorConfiguration
import com.cyreno.atom.webkit.plugins.WebAppActionHandler
import com.dravatro.kit.permission.PermissionCallback
import app.network.BaseClient
import com.dravatro.kit.payment.JobCancelHandler
import com.dravatro.kit.payment.domestic.PendingPay
import com.dravatro.kit.payment.domestic.WechatPayProvider
import okhttp3.internal.connection.RealCall

/** Single-argument function that forwards its argument to [callback], chosen by [kind]. */
class CallbackInvoker(@JvmField val callback: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Builds a kind 1 invoker that holds only call; client is not stored, so invoking it cancels
     * that call and nothing reaches the client.
     */
    constructor(client: BaseClient, call: RealCall) : this(call, 1)

    override fun invoke(param: Any?): Any? =
        when (kind) {
            1 -> {
                // The cast only checks that param is a Throwable or null; its value is otherwise
                // ignored, so the call is cancelled whatever the cause.
                param as Throwable?
                val call = callback as RealCall
                // runCatching swallows any exception that cancel throws, so this branch still
                // returns Unit.
                runCatching { call.cancel() }
                Unit
            }
            2 -> {
                // Args1 carries one value; the cast to String throws for null or any non-String
                // value.
                val name = (param as Args1<*>).value as String
                (callback as (Any?) -> Any?).invoke(name)
                Unit
            }
            // Kinds 3 and 4 share one body, so both hand the JsCallback to the same
            // LoggedChangeHandler.
            3, 4 -> {
                val cb = (param as Args1<*>).value as JsCallback
                (callback as LoggedChangeHandler).invoke(cb)
                Unit
            }
            6 -> {
                val json = (param as Args1<*>).value as AdDestroyParams
                (callback as (Any?) -> Any?).invoke(json)
                Unit
            }
            7 -> {
                // JsRequest supplies two fields: name becomes the first argument and payload the
                // second, each cast to the type this handler expects.
                val r = param as JsRequest<*, *>
                (callback as AdActionHandler).invoke(r.name as String, r.payload as String)
                Unit
            }
            19 -> {
                val s = (param as Args1<*>).value as String
                (callback as (Any?) -> Any?).invoke(s)
                Unit
            }
            20 -> {
                // The Args3 fields map in order to the handler's three parameters; only the third
                // may be null.
                val t = param as Args3<*, *, *>
                (callback as SocialShareHandler).invoke(t.first as LinkContent, t.second as ShareTarget, t.third as JsCallback?)
                Unit
            }
            21 -> {
                val r = param as JsRequest<*, *>
                (callback as WebAppActionHandler).invoke(r.name as String, r.payload as JsCallback)
                Unit
            }
            23 -> {
                val cb = (param as Args1<*>).value as JsCallback
                (callback as ClipboardAccessor).invoke(cb)
                Unit
            }
            24 -> {
                val s = (param as Args1<*>).value as String
                (callback as ClipboardAccessor).invoke(s)
                Unit
            }
            // Constant cases in a when do not depend on their order, so placing 22 after 24 still
            // matches only kind 22.
            22 -> {
                val r = param as JsRequest<*, *>
                (callback as WebAppActionHandler).invoke(r.name as TextEditorConfiguration, r.payload as JsCallback)
                Unit
            }
            25 -> {
                val r = param as JsRequest<*, *>
                (callback as WebAppActionHandler).invoke(r.name as AppearanceStage, r.payload as JsCallback)
                Unit
            }
            26 -> {
                val stage = (param as Args1<*>).value as AppearanceStage
                (callback as PermissionCallback).invoke(stage)
                Unit
            }
            // Unlike kind 21, the payload cast allows null, so a request without a callback still
            // reaches the handler.
            27 -> {
                val r = param as JsRequest<*, *>
                (callback as WebAppActionHandler).invoke(r.name as String, r.payload as JsCallback?)
                Unit
            }
            28 -> {
                val s = (param as Args1<*>).value as String
                (callback as PermissionCallback).invoke(s)
                Unit
            }
            // first must be a non-null String, while second and third may be null.
            8 -> {
                val t = param as Args3<*, *, *>
                (callback as PrepareHandler).invoke(t.first as String, t.second as Configuration?, t.third as String?)
                Unit
            }
            9 -> {
                val r = param as JsRequest<*, *>
                (callback as UpdateSeekHandler).invoke(r.name as Configuration, r.payload as String?)
                Unit
            }
            // Kinds 10, 11 and 12 all forward one nullable String to the same handler; kind 14
            // does the same but rejects null.
            10, 11, 12 -> {
                val s = (param as Args1<*>).value as String?
                (callback as PlaybackHandler).invoke(s)
                Unit
            }
            // Same handler type as kind 9, but name is cast to Double rather than Configuration.
            13 -> {
                val r = param as JsRequest<*, *>
                (callback as UpdateSeekHandler).invoke(r.name as Double, r.payload as String?)
                Unit
            }
            14 -> {
                val s = (param as Args1<*>).value as String
                (callback as PlaybackHandler).invoke(s)
                Unit
            }
            15 -> {
                val r = param as JsRequest<*, *>
                val args = r.name as Playlist
                val op = r.payload as PlayOptions?
                val ctx = (callback as WebAppView).context
                // Player setup runs inline only on the main looper; from any other thread the work
                // is handed to preparePlaylistTask on MusicPlayer.scope, and this call returns
                // before that work finishes.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    val p = MusicPlayer.player(MusicPlayer.INSTANCE, ctx)
                    // With no options or no index given, playback starts at the first track, index
                    // 0.
                    val idx = op?.currentIndex ?: 0
                    // seekTo is scaled by 1000 into the millisecond position setMediaItems
                    // takes, so 2.5 becomes 2500; without it playback starts at 0.
                    val start = op?.seekTo?.let { (it.toDouble() * 1000).toLong() } ?: 0L
                    MusicPlayer.playlist = args
                    MusicPlayer.tracks = args.tracks
                    MusicPlayer.currentPlaylistState.value = args
                    // Each track becomes one MediaItem built from its url, in list order, so idx
                    // refers to tracks directly.
                    val mcs = args.tracks.map { MediaItem.fromUri(it.url) }
                    p.setMediaItems(mcs, idx, start)
                    // Shuffle and repeat are applied only when the options set them; otherwise the
                    // player keeps its current modes.
                    op?.isShuffle?.let { p.shuffleModeEnabled = it }
                    op?.repeatMode?.let { MusicPlayer.setRepeatMode(MusicPlayer.INSTANCE, p, it) }
                    p.prepare()
                    // A null or true autoplay plays, and only an explicit false pauses; for
                    // example, when op is null, op?.autoplay is null, which is != false, so play()
                    // runs.
                    if (op?.autoplay != false) p.play() else p.pause()
                    MusicPlayer.refreshCurrentTrack(MusicPlayer.INSTANCE)
                } else {
                    MusicPlayer.scope.launch { preparePlaylistTask(ctx, op, args) }
                }
                Unit
            }
            16 -> {
                val r = param as JsRequest<*, *>
                (callback as t_2).invoke(r.name as String, r.payload as String)
                Unit
            }
            17 -> {
                val s = (param as Args1<*>).value as String
                (callback as JobCancelHandler).invoke(s)
                Unit
            }
            18 -> {
                // The Throwable is only type-checked; this branch acts the same for any cause or
                // none.
                param as Throwable?
                val state = callback as PendingPay
                val ref = WechatPayProvider.pendingRequest
                // Clear the pending reference only while it still holds this state.
                while (!ref.compareAndSet(state, null)) {
                    // compareAndSet fails whenever ref holds another value; the loop then stops
                    // once ref no longer equals state, so a newer pending request is left in
                    // place.
                    if (ref.get() != state) break
                }
                Unit
            }
            // The other kinds (0 and 5 in the first commit) forward to plugins that do
            // not compile yet; they come back with those plugins and reach this branch until then.
            else -> {
                // Any kind without its own branch lands here and must carry HUDDisplayOptions, or
                // the cast throws.
                val opts = (param as Args1<*>).value as HUDDisplayOptions
                (callback as HUDDismissHandler).invoke(opts)
                Unit
            }
        }
}
