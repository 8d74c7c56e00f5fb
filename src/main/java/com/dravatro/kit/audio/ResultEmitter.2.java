package com.dravatro.kit.audio;

import android.content.res.Resources;

import com.cyreno.atom.webkit.plugins.KeyboardPlugin;

import bridge.model.JsCallback;
import app.core.r1;
import logging.Logger;
import webplugin.PluginResult;
import app.webplugin.WebAppPluginProvider;

import java.util.List;
import java.util.Objects;

/**
 * With mode 0 the emitted player state goes to JS. Any other mode converts a pixel value to dp for
 * the keyboard plugin.
 */
public final class ResultEmitter implements kotlinx.coroutines.flow.h {
    public final int mode;
    public final WebAppPluginProvider source;
    public final JsCallback sink;

    public ResultEmitter(WebAppPluginProvider plugin, JsCallback callback, int i) {
        this.mode = i;
        this.source = plugin;
        this.sink = callback;
    }

    @Override
    public final Object emit(Object obj, df.d_2 continuation) {
        switch (this.mode) {
            case 0:
                PlayerStateInfo playerStateInfo = (PlayerStateInfo) obj;
                Logger logger = ((BridgeRegistry) this.source).logger;
                Objects.toString(playerStateInfo);
                logger.getClass();
                PlayerStatus playerStatus = playerStateInfo.playerState;
                // FAILED uses the two-argument result that carries the error message. Every other
                // status goes through the three-argument form with 2 and a null payload.
                List list = af.w_2.i0(new PluginResult[]{playerStatus == PlayerStatus.FAILED
                        ? new PluginResult<>(com.bytedance.sdk.openadsdk.o.M(playerStatus), playerStateInfo.error)
                        : new PluginResult<>(2, com.bytedance.sdk.openadsdk.o.M(playerStatus), null)});
                cg.a_2 serializer = PluginResult.Companion.serializer(r1.INSTANCE);
                this.sink.dispatch(list, serializer);
                return ze.m0_2.INSTANCE;
            default:
                int intValue = ((Number) obj).intValue();
                Resources system = Resources.getSystem();
                float f = system.getDisplayMetrics().density;
                // Pixels are divided by the system density and rounded half up. At density 3.0,
                // 100 px gives 33 and 101 px gives 34, and negative input truncates toward zero.
                int dp = (int) ((intValue / f) + 0.5f);
                ((KeyboardPlugin) this.source).logger.getClass();
                this.sink.dispatch(af.w_2.i0(new Integer[]{new Integer(dp)}), gg.m0_2.INSTANCE);
                return ze.m0_2.INSTANCE;
        }
    }
}
