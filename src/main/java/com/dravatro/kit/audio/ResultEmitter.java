package com.dravatro.kit.audio;

import android.content.res.Resources;

import com.cyreno.atom.webkit.plugins.KeyboardPlugin;

import bridge.model.JsCallback;
import app.webplugin.WebAppPluginProvider;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * With mode 0 the emitted player state goes to JS. Any other mode converts a pixel value to dp for
 * the keyboard plugin.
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
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            // Mode 0 (the player state in the first commit) needs the audio kit's player; it comes
            // back with it (ResultEmitter.2.java).
            case 0:
                throw new IllegalArgumentException("mode 0");
            default:
                int intValue = ((Number) obj).intValue();
                Resources system = Resources.getSystem();
                float f = system.getDisplayMetrics().density;
                // Pixels are divided by the system density and rounded half up. At density 3.0,
                // 100 px gives 33 and 101 px gives 34, and negative input truncates toward zero.
                int dp = (int) ((intValue / f) + 0.5f);
                ((KeyboardPlugin) this.source).log.getClass();
                this.sink.dispatch(CollectionsKt.listOf(new Integer[]{new Integer(dp)}), BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE));
                return Unit.INSTANCE;
        }
    }
}
