package androidx.compose.runtime;


import com.cyreno.atom.webkit.plugins.TimerTickRunnable;
import com.cyreno.atom.webkit.plugins.TimerPlugin;

import bridge.model.JsCallback;
import logging.Logger;

import java.util.UUID;
import kotlin.jvm.functions.Function2;


/**
 * Dispatches on caseIndex, fixed at construction, and casts captured to the type that case
 * expects.
 */
public final class t_2 implements Function2 {
    public final int caseIndex;
    public final Object captured;

    public t_2(Object thisRef, int objectId) {
        this.caseIndex = objectId;
        this.captured = thisRef;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        switch (caseIndex) {
            case 5: {
                TimerPlugin timerPlugin = (TimerPlugin) captured;
                // Schedules the callback after the given delay and returns its id
                JsCallback callback = (JsCallback) p1;
                long intervalMs = (Long) p2;
                callback.getClass();
                UUID uuid = UUID.randomUUID();
                Logger logger = timerPlugin.logger;
                uuid.toString();
                logger.getClass();
                TimerTickRunnable tickRunnable = new TimerTickRunnable(timerPlugin, uuid, callback, intervalMs);
                // Stored in timers before posting, so the entry exists by the time the runnable
                // runs. The returned UUID is the key for that entry.
                timerPlugin.timers.put(uuid, tickRunnable);
                timerPlugin.handler.postDelayed(tickRunnable, intervalMs);

                return uuid;
            }
            // The other cases (0-4, 6-11 and the default in the first commit) serve plugins and
            // library code that do not compile yet; they come back with them.
            default:
                throw new IllegalArgumentException("case " + caseIndex);
        }
    }

}
