package com.dravatro.kit.audio;

import java.io.Serializable;

import bridge.model.JsCallback;

/**
 * Flow collector whose behaviour depends on which constructor set kind. Kind 0 pushes progress to
 * a JS callback; kind 1 (CollectorAdapter.2.java) forwards to a downstream collector.
 */
public final class CollectorAdapter implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Serializable payload;

    public CollectorAdapter(JsCallback callback, AudioPlugin registry, String key) {
        this.kind = 0;
        this.primary = callback;
        this.secondary = registry;
        this.payload = key;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        ((Number) obj).floatValue();
        JsCallback callback = (JsCallback) this.primary;
        AudioPlugin registry = (AudioPlugin) this.secondary;
        String str = (String) this.payload;
        registry.getClass();
        callback.dispatch(java.util.Arrays.asList(new PlayerProgress[]{AudioPlugin.currentProgress(str)}), PlayerProgress.Companion.serializer());
        return kotlin.Unit.INSTANCE;
    }
}
