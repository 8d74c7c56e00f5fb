/*
 * Registers the `tw.musical.*` plugin names on a `WebAppView`'s JS bridge, pairing each name with
 * a handler object and a kotlinx serializer that describes the shape of the JS arguments. Most
 * plugins issue player commands or read player state. The observe plugins connect JS callbacks to
 * `MusicPlayer`'s `StateFlow`s. `registerObserver` records each observer job in `observers` under
 * its view and job ids, then returns a JS cleanup function. That function calls the
 * `_removeObserver` plugin with the same two ids. A completion hook on the view's own `Job` is
 * also installed when the view scope has one.
 */
package com.dravatro.kit.music;

import app.webbridge.JsBridges;

import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.t_2;
import androidx.compose.runtime.snapshots.CallbackInvoker;

import app.music.model.RemoteCommandType;
import app.music.model.NowPlayingInfo;
import app.music.model.PlayOptions;
import app.music.model.Playlist;
import app.music.model.RepeatMode;
import app.webbridge.WebViewBridge2;

import bridge.model.Args1;
import bridge.model.JsCallback;
import bridge.model.JsRequest;
import bridge.model.ValueWrapper;

import com.dravatro.kit.account.ServiceSupplier;
import com.dravatro.kit.music.player.MusicPlayer;
import com.cyreno.webappkit.views.WebAppView;
import com.cyreno.webkit.WKWebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.StringSerializer;

import app.webplugin.WebAppPluginProvider;

/**
 * Music module bridge — registers music playback plugins in WebView.
 * 音乐模块桥接 —— 在 WebView 中注册音乐播放插件。
 */
public final class MusicBridge implements WebAppPluginProvider {

    // Observer jobs keyed by view id, then by job id
    public final ConcurrentHashMap observers = new ConcurrentHashMap();

    public MusicBridge() {
    }

    /**
     * Builds the view id and job id as decimal strings of `hashCode()`. It files the job in a
     * per-view inner map, arranges removal when the job completes, and returns a JS function
     * literal for the page to call when it stops observing. Passing a null bridge, view or job
     * throws a `NullPointerException` at the first dereference.
     */
    public static final ValueWrapper registerObserver(MusicBridge musicBridge, WKWebView wKWebView, Job v1_2Var) {
        musicBridge.getClass();
        // Both ids are `hashCode()` values, so the same view always yields the same outer key.
        // `put` below replaces any job already stored under an equal job id.
        String viewId = String.valueOf(wKWebView.hashCode());
        String id = String.valueOf(v1_2Var.hashCode());
        ConcurrentHashMap that = musicBridge.observers;
        Object value = that.get(viewId);
        // `putIfAbsent` settles a race between two callers for a new view: the loser discards its
        // own fresh map and uses the one that won. Both jobs then land in the same inner map
        // instead of one map overwriting the other.
        if (value == null) {
            Object newMap = new ConcurrentHashMap();
            Object existing = that.putIfAbsent(viewId, newMap);
            if (existing != null) {
                newMap = existing;
            }
            value = newMap;
        }
        ((Map) value).put(id, v1_2Var);

        // Hooking completion means a job that ends or is cancelled on the native side leaves
        // `observers` on its own. The JS cleanup is not needed for that. If the job has already
        // completed, `invokeOnCompletion` runs the handler immediately.
        RemoveJobAction handler = new RemoveJobAction(musicBridge, viewId, id);
        v1_2Var.invokeOnCompletion((kotlin.jvm.functions.Function1) handler);

        // Return JS cleanup function
        return new ValueWrapper(kotlin.text.StringsKt.trimIndent(
                "\n            function() {\n" +
                        "                tw.musical._removeObserver('" + viewId + "', '" + id + "')\n" +
                        "            }\n            "));
    }

    /**
     * Called once per view. Each call performs a fresh bridge lookup through
     * `JsBridges.getJsBridge(view)` before registering.
     */
    @Override
    public final void attach(WebAppView view) {
        // Playlist management / 播放列表管理
        WebViewBridge2 bridge = JsBridges.getJsBridge(view);
        // The trailing integer follows one pattern throughout. For `registerPlugin` it equals the
        // serializer's argument count, for example two for playlist plus options. For
        // `registerAsyncPlugin` it is one less, for example zero for `Args1` of a lone callback.
        // Within each handler class the constructor integer differs per registration:
        // `StateDispatcher` 0–8, `RemoteCommandHandler` 0–10, `ServiceSupplier` 11–17.
        bridge.registerPlugin("tw.musical.setPlaylist", new CallbackInvoker(view, 15), JsRequest.Companion.serializer(Playlist.Companion.serializer(), BuiltinSerializersKt.getNullable(PlayOptions.Companion.serializer())), 2);

        WebViewBridge2 bridge2 = JsBridges.getJsBridge(view);
        // These getters take only a `JsCallback`, so the result is delivered through that callback
        // rather than as a return value.
        bridge2.registerAsyncPlugin("tw.musical.getPlaylist", new StateDispatcher(bridge2, 1), Args1.Companion.serializer(JsCallback.Companion.serializer()), 0);

        WebViewBridge2 bridge3 = JsBridges.getJsBridge(view);
        bridge3.registerAsyncPlugin("tw.musical.getCurrentTrack", new StateDispatcher(bridge3, 2), Args1.Companion.serializer(JsCallback.Companion.serializer()), 0);

        WebViewBridge2 bridge4 = JsBridges.getJsBridge(view);
        // `registerHandler` takes no serializer, so these commands are registered with no argument
        // schema.
        bridge4.registerHandler("tw.musical.clearPlaylist", new ServiceSupplier(11));

        // Playback control / 播放控制
        WebViewBridge2 bridge5 = JsBridges.getJsBridge(view);
        bridge5.registerPlugin("tw.musical.togglePlayPause", new RemoteCommandHandler(4), Args1.Companion.serializer(BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)), 1);

        WebViewBridge2 bridge6 = JsBridges.getJsBridge(view);
        bridge6.registerHandler("tw.musical.playNextTrack", new ServiceSupplier(12));

        WebViewBridge2 bridge7 = JsBridges.getJsBridge(view);
        bridge7.registerPlugin("tw.musical.playPreviousTrack", new RemoteCommandHandler(5), Args1.Companion.serializer(BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)), 1);

        WebViewBridge2 decorator4 = JsBridges.getJsBridge(view);
        // `seekTo` takes a non-null `Double` and `setRate` a non-null `Float`. `togglePlayPause`
        // and `playPreviousTrack` instead accept a nullable `Boolean`.
        decorator4.registerPlugin("tw.musical.seekTo", new RemoteCommandHandler(6), Args1.Companion.serializer(DoubleSerializer.INSTANCE), 1);

        WebViewBridge2 bridge8 = JsBridges.getJsBridge(view);
        bridge8.registerPlugin("tw.musical.setRate", new RemoteCommandHandler(7), Args1.Companion.serializer(FloatSerializer.INSTANCE), 1);

        WebViewBridge2 bridge9 = JsBridges.getJsBridge(view);
        bridge9.registerAsyncPlugin("tw.musical.getRate", new StateDispatcher(bridge9, 3), Args1.Companion.serializer(JsCallback.Companion.serializer()), 0);

        WebViewBridge2 bridge10 = JsBridges.getJsBridge(view);
        bridge10.registerAsyncPlugin("tw.musical.isPlaying", new StateDispatcher(bridge10, 4), Args1.Companion.serializer(JsCallback.Companion.serializer()), 0);

        // Play mode / 播放模式
        WebViewBridge2 bridge11 = JsBridges.getJsBridge(view);
        bridge11.registerAsyncPlugin("tw.musical.isShuffleEnabled", new StateDispatcher(bridge11, 5), Args1.Companion.serializer(JsCallback.Companion.serializer()), 0);

        WebViewBridge2 bridge12 = JsBridges.getJsBridge(view);
        bridge12.registerAsyncPlugin("tw.musical.repeatMode", new StateDispatcher(bridge12, 6), Args1.Companion.serializer(JsCallback.Companion.serializer()), 0);

        WebViewBridge2 bridge13 = JsBridges.getJsBridge(view);
        bridge13.registerHandler("tw.musical.toggleShuffle", new ServiceSupplier(13));

        WebViewBridge2 bridge14 = JsBridges.getJsBridge(view);
        bridge14.registerPlugin("tw.musical.setRepeatMode", new RemoteCommandHandler(8), Args1.Companion.serializer(RepeatMode.Companion.serializer()), 1);

        // Observer plugins / 观察者插件
        MusicPlayer.INSTANCE.getClass();
        // Touching `INSTANCE` runs `MusicPlayer`'s static initializer first, so every flow read
        // below is already built and non-null.
        final StateFlow stateFlow = MusicPlayer.playing;
        ViewFlowLauncher bridge15 = new ViewFlowLauncher(view, this, stateFlow);
        WebViewBridge2 bridge16 = JsBridges.getJsBridge(view);
        // Each observe plugin takes two callbacks. Every watched flow gets its own launcher built
        // from the view, this bridge object and that flow, all wrapped by the same
        // `ScopedLaunchHandler` type.
        bridge16.registerAsyncPlugin("tw.musical.observePlaying", new ScopedLaunchHandler(bridge16, bridge15), JsRequest.Companion.serializer(JsCallback.Companion.serializer(), JsCallback.Companion.serializer()), 1);

        final StateFlow currentTrack = MusicPlayer.currentTrack;
        ViewFlowLauncherThree bridge17 = new ViewFlowLauncherThree(view, this, currentTrack);
        WebViewBridge2 bridge18 = JsBridges.getJsBridge(view);
        bridge18.registerAsyncPlugin("tw.musical.observeCurrentTrack", new ScopedLaunchHandler(bridge18, bridge17), JsRequest.Companion.serializer(JsCallback.Companion.serializer(), JsCallback.Companion.serializer()), 1);

        final StateFlow currentTime = MusicPlayer.currentTime;
        ViewFlowLauncherFour viewFlowLauncherFour = new ViewFlowLauncherFour(view, this, currentTime);
        WebViewBridge2 bridge19 = JsBridges.getJsBridge(view);
        bridge19.registerAsyncPlugin("tw.musical.observeCurrentTime", new ScopedLaunchHandler(bridge19, viewFlowLauncherFour), JsRequest.Companion.serializer(JsCallback.Companion.serializer(), JsCallback.Companion.serializer()), 1);

        final StateFlow buffering = MusicPlayer.buffering;
        ViewFlowLauncherFive bufferingObserver = new ViewFlowLauncherFive(view, this, buffering);
        WebViewBridge2 bufferingHandler = JsBridges.getJsBridge(view);
        bufferingHandler.registerAsyncPlugin("tw.musical.observeBuffering", new ScopedLaunchHandler(bufferingHandler, bufferingObserver), JsRequest.Companion.serializer(JsCallback.Companion.serializer(), JsCallback.Companion.serializer()), 1);

        final StateFlow currentPlaylist = MusicPlayer.currentPlaylist;
        ViewFlowLauncherSix playlistObserver = new ViewFlowLauncherSix(view, this, currentPlaylist);
        WebViewBridge2 playlistHandler = JsBridges.getJsBridge(view);
        playlistHandler.registerAsyncPlugin("tw.musical.observeCurrentPlaylist", new ScopedLaunchHandler(playlistHandler, playlistObserver), JsRequest.Companion.serializer(JsCallback.Companion.serializer(), JsCallback.Companion.serializer()), 1);

        PlayerFlowLauncher playbackPositionObserver = new PlayerFlowLauncher(view, this);
        WebViewBridge2 playbackHandler = JsBridges.getJsBridge(view);
        // The playback position observer is the one launcher built without a flow argument, and
        // its `ScopedLaunchHandler` gets an extra integer.
        playbackHandler.registerAsyncPlugin("tw.musical.observePlaybackPosition", new ScopedLaunchHandler(playbackHandler, playbackPositionObserver, 1), JsRequest.Companion.serializer(JsCallback.Companion.serializer(), JsCallback.Companion.serializer()), 1);

        // Internal: observer cleanup / 内部插件：观察者清理
        t_2 removeObserverFn = new t_2(this, 3);
        WebViewBridge2 removeHandler2 = JsBridges.getJsBridge(view);
        // Receives the two string ids embedded in the JS function returned by `registerObserver`,
        // in the same order: view id, then job id.
        removeHandler2.registerPlugin("tw.musical._removeObserver", new CallbackInvoker(removeObserverFn, 16), JsRequest.Companion.serializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), 2);

        // View detach cleanup / 视图卸载清理
        Job viewParent = (Job) view.getCoroutineScope().getCoroutineContext().get(Job.Key);
        // The completion hook is installed only when the view's coroutine context carries a `Job`.
        // Otherwise nothing runs when the view scope ends.
        if (viewParent != null) {
            e2_2 cleanup = new e2_2(2, this, view);
            viewParent.invokeOnCompletion((kotlin.jvm.functions.Function1) cleanup);
        }

        // Format checks / 格式检查
        WebViewBridge2 formatHandler = JsBridges.getJsBridge(view);
        // `isSupported` and `extractMetadata` take one string plus a callback. `supportedFormats`
        // takes only the callback.
        formatHandler.registerAsyncPlugin("tw.musical.isSupported", new StateDispatcher(formatHandler, 7), JsRequest.Companion.serializer(StringSerializer.INSTANCE, JsCallback.Companion.serializer()), 1);

        WebViewBridge2 formatHandler2 = JsBridges.getJsBridge(view);
        formatHandler2.registerAsyncPlugin("tw.musical.supportedFormats", new StateDispatcher(formatHandler2, 8), Args1.Companion.serializer(JsCallback.Companion.serializer()), 0);

        WebViewBridge2 metaHandler = JsBridges.getJsBridge(view);
        metaHandler.registerAsyncPlugin("tw.musical.extractMetadata", new StateDispatcher(metaHandler, 0), JsRequest.Companion.serializer(StringSerializer.INSTANCE, JsCallback.Companion.serializer()), 1);

        // App player actions / 应用播放器操作
        WebViewBridge2 modeHandler = JsBridges.getJsBridge(view);
        modeHandler.registerPlugin("tw.musical.setControlMode", new RemoteCommandHandler(9), Args1.Companion.serializer(PlaybackControlMode.Companion.serializer()), 1);

        ServiceSupplier getModeHandler = new ServiceSupplier(14);
        WebViewBridge2 getModeHandler2 = JsBridges.getJsBridge(view);
        // `getControlMode` wraps a `ServiceSupplier` in `ScopedLaunchHandler`, unlike the other
        // getters, which use `StateDispatcher` directly.
        getModeHandler2.registerAsyncPlugin("tw.musical.getControlMode", new ScopedLaunchHandler(getModeHandler2, getModeHandler, 0), Args1.Companion.serializer(JsCallback.Companion.serializer()), 0);

        WebViewBridge2 moduleHandler2 = JsBridges.getJsBridge(view);
        moduleHandler2.registerPlugin("tw.musical.setAutoUpdateNowPlaying", new RemoteCommandHandler(10), Args1.Companion.serializer(BooleanSerializer.INSTANCE), 1);

        WebViewBridge2 moduleHandler3 = JsBridges.getJsBridge(view);
        moduleHandler3.registerPlugin("tw.musical.setNowPlayingInfo", new RemoteCommandHandler(0), Args1.Companion.serializer(NowPlayingInfo.Companion.serializer()), 1);

        WebViewBridge2 moduleHandler4 = JsBridges.getJsBridge(view);
        moduleHandler4.registerHandler("tw.musical.clearNowPlayingInfo", new ServiceSupplier(15));

        WebViewBridge2 moduleHandler5 = JsBridges.getJsBridge(view);
        moduleHandler5.registerHandler("tw.musical.activateRemoteControl", new WebAppAction(view, 0));

        WebViewBridge2 moduleHandler6 = JsBridges.getJsBridge(view);
        moduleHandler6.registerHandler("tw.musical.deactivateRemoteControl", new ServiceSupplier(16));

        // App remote commands / 应用远程命令
        WebViewBridge2 moduleHandler7 = JsBridges.getJsBridge(view);
        // `onRemoteCommand` pairs a command type with the callback to invoke. `offRemoteCommand`
        // takes only the type.
        moduleHandler7.registerPlugin("tw.musical.setRemoteCommandEnabled", new RemoteCommandHandler(1), JsRequest.Companion.serializer(RemoteCommandType.Companion.serializer(), BooleanSerializer.INSTANCE), 2);

        WebViewBridge2 moduleHandler8 = JsBridges.getJsBridge(view);
        moduleHandler8.registerPlugin("tw.musical.onRemoteCommand", new RemoteCommandHandler(2), JsRequest.Companion.serializer(RemoteCommandType.Companion.serializer(), JsCallback.Companion.serializer()), 2);

        WebViewBridge2 moduleHandler9 = JsBridges.getJsBridge(view);
        moduleHandler9.registerPlugin("tw.musical.offRemoteCommand", new RemoteCommandHandler(3), Args1.Companion.serializer(RemoteCommandType.Companion.serializer()), 1);

        WebViewBridge2 moduleHandler10 = JsBridges.getJsBridge(view);
        moduleHandler10.registerHandler("tw.musical.offAllRemoteCommands", new ServiceSupplier(17));
    }
}
