/*
 * Provides a guarded compare-and-set for a record's set, plus a lookup of a set's current record.
 */
package androidx.compose.runtime.snapshots;

import persistent.ImmutableSet;

public abstract class c0_2 {
    public static final Object a = new Object();

    // replaces the record's set only if its modification count is still the expected one
    public static final boolean a(j0_2 record, int expectedModification, ImmutableSet newSet) {
        boolean updated;
        // Lock a guards every check-and-set. If d is 3 and two callers both expect 3, the first
        // stores its set and raises d to 4, and the second then gets false.
        synchronized (a) {
            int modification = record.d;
            if (modification == expectedModification) {
                record.c = newSet;
                updated = true;
                record.d = modification + 1;
            } else {
                updated = false;
            }
        }
        return updated;
    }

    public static final j0_2 b(SnapshotStateSet snapshotStateSet) {
        // Reads the set's head record and casts whatever s_2.s returns for it to j0_2.
        j0_2 firstRecord = snapshotStateSet.a;
        return (j0_2) s_2.s(firstRecord, snapshotStateSet);
    }
}
