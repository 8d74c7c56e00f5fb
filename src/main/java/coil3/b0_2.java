/*
 * Holds one volatile slot that the static updater reads and swaps atomically.
 */
package coil3;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class b0_2 {

    public static final AtomicReferenceFieldUpdater b = AtomicReferenceFieldUpdater.newUpdater(b0_2.class, Object.class,
            "a");

    public volatile Object a;

}
