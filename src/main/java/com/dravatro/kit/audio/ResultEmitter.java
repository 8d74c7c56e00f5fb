package com.dravatro.kit.audio;

import bridge.model.JsCallback;
import logging.Logger;
import webplugin.PluginResult;
import app.webplugin.WebAppPluginProvider;

import java.util.List;
import java.util.Objects;

/**
 * With mode 0 the emitted player state goes to JS. Mode 1 (ResultEmitter.2.java) converts a pixel
 * value to dp for the keyboard plugin.
 */
public final class ResultEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final WebAppPluginProvider source;
    public final JsCallback sink;

    public ResultEmitter(WebAppPluginProvider plugin, JsCallback callback, int i) {
        this.mode = i;
        this.source = plugin;
        this.sink = callback;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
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
                kotlinx.serialization.KSerializer serializer = PluginResult.Companion.serializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
                this.sink.dispatch(list, serializer);
                return kotlin.Unit.INSTANCE;
            default:
                // Mode 1 (keyboard) is in ResultEmitter.2.java until KeyboardPlugin compiles.
                throw new IllegalArgumentException("mode " + this.mode);
        }
    }
}
