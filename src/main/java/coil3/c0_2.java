/*
 * Lazily creates one shared loader (r_2) from a Context and keeps it in the slot of a static b0_2
 * holder. The fast path returns a loader already in the slot. Otherwise a loop builds at most one
 * loader per call through d0_2 and installs it with compare-and-set. Whichever loader ends up
 * stored is the one returned, so racing callers converge on the same instance.
 */
package coil3;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class c0_2 {

    public static final c0_2 INSTANCE = new c0_2();
    public static final b0_2 a = new b0_2();

    public static final r_2 a(Context context) {
        AtomicReferenceFieldUpdater updater = b0_2.b;
        b0_2 holder = c0_2.a;
        Object state = updater.get(holder);
        r_2 created = null;
        r_2 existing;
        if (state instanceof r_2) {
            existing = (r_2) state;
        } else {
            existing = null;
        }
        if (existing == null) {
            INSTANCE.getClass();
            // Publishes a new loader with compare-and-set, taking over one stored by another thread
            while (true) {
                Object currentState = updater.get(holder);
                r_2 pending;
                if (currentState instanceof r_2) {
                    r_2 stored = (r_2) currentState;
                    pending = created;
                    created = stored;
                } else {
                    if (created == null) {
                        context.getApplicationContext();
                        o key = e0_2.a;
                        created = d0_2.a(context);
                    }
                    pending = created;
                }
                do {
                    if (updater.compareAndSet(holder, currentState, created)) {
                        return created;
                    }
                } while (updater.get(holder) == currentState);
                // Restores the loader this call already built, if any, so a retry after losing the
                // race does not build a second one.
                created = pending;
            }
        }
        return existing;
    }
}
