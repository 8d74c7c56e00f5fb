/*
 * Extends h0_2 with a mutable long timestamp, which starts at zero.
 */
package app.oaid;

import androidx.room.h0_2;

public final class TimedIdResult extends h0_2 {
    public long timestamp;
}
