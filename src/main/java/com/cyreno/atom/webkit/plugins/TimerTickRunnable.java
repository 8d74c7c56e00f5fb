package com.cyreno.atom.webkit.plugins;

import app.core.StringKeys;
import app.dispatch.ListUtils2;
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
        this.callback.dispatch(ListUtils2.listOf(strArr), StringKeys.INSTANCE);
        // The delay is measured from the end of this run, so callback time adds to each period.
        this.plugin.handler.postDelayed(this, this.intervalMillis);
    }
}
