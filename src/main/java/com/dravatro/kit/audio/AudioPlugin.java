/*
 * Bridges audio playback to a web page: attach registers a set of tw.audio plugins on a
 * WebAppView, each backed by a handler object or lambda that does its work as a coroutine. Players
 * are found in the shared PlayerRegistry by string id, and currentProgress falls back to the
 * registry's fallback player when the id is null. The constructor stores the application context
 * in PlayerRegistry.context, a static slot shared by all instances, so the last AudioPlugin built
 * sets it. The two lazily built maps keep observer jobs and created player ids per view. When the
 * view has a lifecycle owner, attach also adds an observer to that lifecycle.
 */
package com.dravatro.kit.audio;

import app.webbridge.JsBridges;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import bridge.model.Args1;
import bridge.model.JsRequest;
import bridge.model.Args3;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import bridge.model.ValueWrapper;

import com.dravatro.kit.account.ServiceSupplier;
import com.cyreno.webappkit.views.WebAppView;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.StringSerializer;

import logging.Logger;

import app.webbridge.WebViewBridge2;
import app.webplugin.WebAppPluginProvider;

public final class AudioPlugin implements WebAppPluginProvider {

    public final Logger logger = new Logger("AudioPlugin");
    /** Observer jobs by view hash, then by job hash. */
    public final kotlin.Lazy<java.util.HashMap<String, java.util.HashMap<String, kotlinx.coroutines.Job>>> sessionLazy;
    /** Player ids by the hash of the view that created them. */
    public final kotlin.Lazy<java.util.HashMap<String, java.util.List<String>>> managerLazy;

    public AudioPlugin() {
        // This lazy is read immediately below, so AppContextHolder.context must already be set
        // when an AudioPlugin is constructed. A null there throws on getApplicationContext.
        kotlin.Lazy contextLazy = kotlin.LazyKt.lazy(() -> appcontext.AppContextHolder.context);
        this.sessionLazy = (kotlin.Lazy) kotlin.LazyKt.lazy(new ServiceSupplier(7));
        this.managerLazy = (kotlin.Lazy) kotlin.LazyKt.lazy(new ServiceSupplier(8));
        Context context = (Context) contextLazy.getValue();
        Context applicationContext = context.getApplicationContext();
        // Stored in a static field, so every AudioPlugin writes the same slot, and the stored
        // context is the application's rather than the view's.
        PlayerRegistry.context = applicationContext;
    }

    /** Script that the page runs to detach the given native observer from the player. */
    public static final ValueWrapper removeObserverScript(AudioPlugin plugin, String playerId, String observerId) {
        // The ids are pasted between single quotes as they stand. trimIndent strips the shared
        // indent and the blank first and last lines, so ids p1 and o2 give a three-line function
        // whose body calls tw.audio.removeNativeObserver('p1', 'o2').
        return new ValueWrapper(kotlin.text.StringsKt.trimIndent("\n                function() {\n                    tw.audio.removeNativeObserver('"
                + playerId + "', '" + observerId + "')\n                }\n                "));
    }

    /** Progress in seconds of the given player, or of the default player when the id is null. */
    public static PlayerProgress currentProgress(String playerId) {
        Float total;
        // The player is looked up once for the duration and again for the position. Each raw value
        // is divided by 1000.0F, turning the player's milliseconds into float seconds.
        if (playerId == null) {
            total = PlayerRegistry.INSTANCE.getFallbackPlayer().getValue().getExoPlayer().getDuration() / 1000.0F;
        } else {
            total = PlayerRegistry.INSTANCE.getPlayer(playerId).getExoPlayer().getDuration() / 1000.0F;
        }
        float totalValue = total.floatValue();
        Float current = null;
        // A duration of 0 ms or less is dropped to null and then read as 0, so a player with no
        // known duration reports a total of 0.
        if (!(totalValue > 0.0F)) {
            total = null;
        }
        float totalSeconds;
        if (total != null) {
            totalSeconds = total;
        } else {
            totalSeconds = 0.0F;
        }
        Float position;
        if (playerId == null) {
            position = PlayerRegistry.INSTANCE.getFallbackPlayer().getValue().getExoPlayer().getCurrentPosition() / 1000.0F;
        } else {
            position = PlayerRegistry.INSTANCE.getPlayer(playerId).getExoPlayer().getCurrentPosition() / 1000.0F;
        }
        // In the same way, a position of 0 ms or less reports 0.
        if (position.floatValue() > 0.0F) {
            current = position;
        }
        float currentSeconds;
        if (current != null) {
            currentSeconds = current;
        } else {
            currentSeconds = 0.0F;
        }
        // Caps the position at the total, so a position of 95 s against a total of 90 s reports
        // 90. With a total of 0, every position is capped to 0.
        if (currentSeconds > totalSeconds) {
            currentSeconds = totalSeconds;
        }
        // Avoids dividing by zero when no total is known. For example, 45.0 of 90.0 gives 0.5
        // before it is kept within 0..1.
        float percentage = totalSeconds != 0.0F
                ? kotlin.ranges.RangesKt.coerceIn(currentSeconds / totalSeconds, 0.0F, 1.0F)
                : 0.0F;
        return new PlayerProgress(currentSeconds, totalSeconds, percentage);
    }

    @Override
    public final void attach(WebAppView view) {
        // Each plugin below decodes the page's arguments with the serializer passed alongside it.
        // A nullable string id lets the page send null in place of a player id.
        PlayerRegistration playerRegistration = new PlayerRegistration(this, view);
        WebViewBridge2 util = JsBridges.getJsBridge(view);
        androidx.compose.runtime.a1_2 scoped = new androidx.compose.runtime.a1_2(20, util, playerRegistration);
        Args1.Companion args1 = Args1.Companion;
        JsCallbackCompanion callback = JsCallback.Companion;
        // The trailing-number rule matches the ad plugin: one less than the argument count for
        // async registrations, which all include a callback, and equal to the count for plain
        // ones, which include none.
        util.registerAsyncPlugin("tw.audio.create", scoped, args1.serializer(callback.serializer()), 0);
        PlayerIdListLoader playerIdListLoader = new PlayerIdListLoader(this);
        WebViewBridge2 util2 = JsBridges.getJsBridge(view);
        util2.registerAsyncPlugin("tw.audio.getAllPlayerIds", new androidx.compose.runtime.a1_2(21, util2, playerIdListLoader),
                args1.serializer(callback.serializer()), 0);
        PlayerStateFetch playerStateFetch = new PlayerStateFetch(this);
        WebViewBridge2 util3 = JsBridges.getJsBridge(view);
        androidx.compose.runtime.a1_2 userTriggered = new androidx.compose.runtime.a1_2(22, util3, playerStateFetch);
        JsRequest.Companion args2 = JsRequest.Companion;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // currentState and currentProgress both accept a nullable id before their callback.
        util3.registerAsyncPlugin("tw.audio.currentState", userTriggered,
                args2.serializer(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), callback.serializer()), 1);
        ComposerImpl getPlayerJob = new ComposerImpl(this);
        WebViewBridge2 util4 = JsBridges.getJsBridge(view);
        util4.registerAsyncPlugin("tw.audio.currentProgress", new androidx.compose.runtime.a1_2(23, util4, getPlayerJob),
                args2.serializer(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), callback.serializer()), 1);
        PrepareHandler prepareHandler = new PrepareHandler(this, view);
        WebViewBridge2 util5 = JsBridges.getJsBridge(view);
        // prepare takes a player id, an optional Configuration and an optional string, decoded as
        // an Args3. PrepareHandler launches the work and returns before preparation finishes.
        androidx.compose.runtime.snapshots.CallbackInvoker backgroundTask = new androidx.compose.runtime.snapshots.CallbackInvoker(prepareHandler, 8);
        Args3.Companion args3 = Args3.Companion;
        Configuration.Companion configuration = Configuration.Companion;
        util5.registerPlugin("tw.audio.prepare", backgroundTask,
                args3.serializer(stringSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(configuration.serializer()), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)), 3);
        // update and seekTo share UpdateSeekHandler and differ only by kind 0 and 1; the four
        // PlaybackHandler kinds below are split the same way.
        UpdateSeekHandler update = new UpdateSeekHandler(this, view, 0);
        JsBridges.getJsBridge(view)
                .registerPlugin("tw.audio.update", new androidx.compose.runtime.snapshots.CallbackInvoker(update, 9),
                args2.serializer(configuration.serializer(), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)), 2);
        PlaybackHandler play = new PlaybackHandler(this, view, 0);
        JsBridges.getJsBridge(view)
                .registerPlugin("tw.audio.play", new androidx.compose.runtime.snapshots.CallbackInvoker(play, 10),
                args1.serializer(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)), 1);
        PlaybackHandler pause = new PlaybackHandler(this, view, 1);
        JsBridges.getJsBridge(view)
                .registerPlugin("tw.audio.pause", new androidx.compose.runtime.snapshots.CallbackInvoker(pause, 11),
                args1.serializer(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)), 1);
        PlaybackHandler stopPlayback = new PlaybackHandler(this, view, 2);
        JsBridges.getJsBridge(view)
                .registerPlugin("tw.audio.stop", new androidx.compose.runtime.snapshots.CallbackInvoker(stopPlayback, 12),
                args1.serializer(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)), 1);
        UpdateSeekHandler seek = new UpdateSeekHandler(this, view, 1);
        JsBridges.getJsBridge(view)
                .registerPlugin("tw.audio.seekTo", new androidx.compose.runtime.snapshots.CallbackInvoker(seek, 13),
                args2.serializer(DoubleSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)), 2);
        PlaybackHandler releasePlayer = new PlaybackHandler(this, view, 3);
        // Unlike play, pause and stop, release decodes a non-null id.
        JsBridges.getJsBridge(view)
                .registerPlugin("tw.audio.release", new androidx.compose.runtime.snapshots.CallbackInvoker(releasePlayer, 14),
                args1.serializer(stringSerializer), 1);
        PlayerFlowStarter playerFlowStarter = new PlayerFlowStarter(this, view);
        WebViewBridge2 util6 = JsBridges.getJsBridge(view);
        // Both observe plugins take a callback first and another last, with an optional player id
        // between them.
        util6.registerAsyncPlugin("tw.audio.observeStatus", new androidx.compose.runtime.a1_2(24, util6, playerFlowStarter),
                args3.serializer(callback.serializer(), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), callback.serializer()), 2);
        PlayerStartHandler playerStartHandler = new PlayerStartHandler(this, view);
        WebViewBridge2 util7 = JsBridges.getJsBridge(view);
        util7.registerAsyncPlugin("tw.audio.observeProgress", new androidx.compose.runtime.a1_2(25, util7, playerStartHandler),
                args3.serializer(callback.serializer(), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), callback.serializer()), 2);
        // Calls the suspend function in place with the continuation it is handed, rather than
        // launching a job on the view's scope as the plain handlers do.
        kotlin.jvm.functions.Function3 removePlayerCoroutine = (session, id, c) -> RemovePlayerCoroutineKt.removePlayerCoroutine(this, (String) session, (String) id, (kotlin.coroutines.Continuation) c);
        WebViewBridge2 util8 = JsBridges.getJsBridge(view);
        util8.registerAsyncPlugin("tw.audio.removeNativeObserver", new androidx.compose.runtime.a1_2(26, util8, removePlayerCoroutine),
                args3.serializer(stringSerializer, stringSerializer, callback.serializer()), 2);
        // The category arrives as a nullable JsonElement, so any JSON value, or null, passes
        // decoding and is handed on unchanged.
        kotlin.jvm.functions.Function2 setAudioSessionCategory = (category, c) -> EventObserverCoroutineKt.eventObserverCoroutine((kotlinx.serialization.json.JsonElement) category, (kotlin.coroutines.Continuation) c);
        WebViewBridge2 util9 = JsBridges.getJsBridge(view);
        util9.registerAsyncPlugin("tw.audio.setAudioSessionCategory", new androidx.compose.runtime.a1_2(27, util9, setAudioSessionCategory),
                args2.serializer(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.json.JsonElement.Companion.serializer()), callback.serializer()), 1);
        // The flag is decoded with a non-null BooleanSerializer, so the cast to Boolean never sees
        // null from the bridge.
        kotlin.jvm.functions.Function2 setAudioSessionActive = (flag, c) -> FlagObserverCoroutineKt.flagObserverCoroutine((Boolean) flag, (kotlin.coroutines.Continuation) c);
        WebViewBridge2 util10 = JsBridges.getJsBridge(view);
        util10.registerAsyncPlugin("tw.audio.setAudioSessionActive", new androidx.compose.runtime.a1_2(28, util10, setAudioSessionActive),
                args2.serializer(BooleanSerializer.INSTANCE, callback.serializer()), 1);
        // ViewTreeLifecycleOwner.get returns null when no owner is set on the view tree, and then
        // no lifecycle observer is registered.
        LifecycleOwner observer = androidx.lifecycle.ViewTreeLifecycleOwner.get(view);
        if (observer != null) {
            Lifecycle lifecycle = observer.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(new androidx.lifecycle.h(3, view, this));
            }
        }
    }
}
