/*
 * Runs one tick of a repeating timer. It sends the timer's UUID as a one-element string list to
 * the JavaScript callback, then posts itself again on the plugin's main handler after
 * intervalMillis.
 */
package com.cyreno.atom.webkit.plugins;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import bridge.model.JsCallback;
import java.util.Objects;
import java.util.UUID;
import logging.Logger;

public final class TimerTickRunnable implements Runnable {
    public final JsCallback callback;
    public final long intervalMillis;
    public final TimerPlugin plugin;
    public final UUID timerId;

    public TimerTickRunnable(TimerPlugin timerPlugin, UUID uuid, JsCallback jsCallback, long j) {
        this.plugin = timerPlugin;
        this.timerId = uuid;
        this.callback = jsCallback;
        this.intervalMillis = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger logger = this.plugin.logger;
        String[] strArr = new String[1];
        UUID uuid = this.timerId;
        Objects.toString(uuid);
        logger.getClass();
        strArr[0] = uuid.toString();
        this.callback.dispatch(CollectionsKt.listOf(strArr), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
        // The repost happens after the dispatch, so the period is the interval plus the dispatch
        // time, for example 1000 ms plus run time. An interval of 0 reposts at once, and ticks
        // then repeat back to back for as long as the runnable stays posted.
        this.plugin.handler.postDelayed(this, this.intervalMillis);
    }
}
