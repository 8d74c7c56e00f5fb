/*
 * Turns a tw.audio.prepare call into a prepare coroutine. The call carries a player id, an
 * optional Configuration and an optional string. The coroutine is launched on the main dispatcher
 * in the view's scope, and invoke returns Unit before it runs.
 */
package com.dravatro.kit.audio;

import com.cyreno.webappkit.views.WebAppView;

import java.util.Objects;

import kotlin.jvm.functions.Function3;

public final class PrepareHandler implements Function3 {
    public final AudioPlugin plugin;
    public final WebAppView view;

    public PrepareHandler(AudioPlugin audioPlugin, WebAppView view) {
        this.plugin = audioPlugin;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String key = (String) obj;
        Configuration config = (Configuration) obj2;
        String callback = (String) obj3;
        Objects.toString(config);
        kotlinx.coroutines.CoroutineScope coroutineScope = this.view.getCoroutineScope();
        // All three arguments are captured as they arrived, nulls included.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, c) -> PrepareMediaCoroutineKt.prepareMediaCoroutine(key, config, callback, c));
        return kotlin.Unit.INSTANCE;
    }
}
