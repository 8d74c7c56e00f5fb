/*
 * Forwards flow values to a JavaScript callback in one of two modes chosen at construction. Mode 0
 * turns PlayerStateInfo updates from an AudioPlugin into a status result. Any other mode turns
 * pixel values from a KeyboardPlugin into density-independent units. Each value is wrapped in a
 * one-element list and dispatched with a matching serializer.
 */
package com.dravatro.kit.audio;

import android.content.res.Resources;

import com.cyreno.atom.webkit.plugins.KeyboardPlugin;

import bridge.model.JsCallback;
import logging.Logger;
import webplugin.PluginResult;
import app.webplugin.WebAppPluginProvider;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.List;
import java.util.Objects;

public final class ResultEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final WebAppPluginProvider source;
    public final JsCallback sink;

    /**
     * The mode decides how source is cast in emit: mode 0 needs an AudioPlugin and every other
     * mode a KeyboardPlugin, or emit throws ClassCastException.
     */
    public ResultEmitter(WebAppPluginProvider plugin, JsCallback callback, int i) {
        this.mode = i;
        this.source = plugin;
        this.sink = callback;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                PlayerStateInfo playerStateInfo = (PlayerStateInfo) obj;
                Logger logger = ((AudioPlugin) this.source).logger;
                Objects.toString(playerStateInfo);
                logger.getClass();
                PlayerState playerStatus = playerStateInfo.getPlayerState();
                // FAILED carries the error message; every other status goes without an error.
                List list = java.util.Arrays.asList(new PluginResult[]{playerStatus == PlayerState.FAILED
                        ? new PluginResult<>(playerStatus.getSerialName(), playerStateInfo.getError())
                        : new PluginResult<>(playerStatus.getSerialName(), null)});
                // Both branches of the result carry a String payload or null, so one serializer of
                // PluginResult over String covers them.
                kotlinx.serialization.KSerializer serializer = PluginResult.Companion.serializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
                this.sink.dispatch(list, serializer);
                return kotlin.Unit.INSTANCE;
            default:
                int intValue = ((Number) obj).intValue();
                // Density comes from the system display metrics, not from an app or activity
                // context.
                Resources system = Resources.getSystem();
                float f = system.getDisplayMetrics().density;
                // Rounds half up for non-negative input: 100 px at density 3.0 gives 33.33 + 0.5,
                // truncated to 33, and 840 px at 2.625 gives 320.
                int dp = (int) ((intValue / f) + 0.5f);
                ((KeyboardPlugin) this.source).log.getClass();
                this.sink.dispatch(CollectionsKt.listOf(new Integer[]{new Integer(dp)}), BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE));
                return Unit.INSTANCE;
        }
    }
}
