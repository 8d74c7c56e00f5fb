/*
 * Exposes a CircularRevealWidget's RevealInfo as an animatable property named circularReveal, so
 * an animator reads and writes it through getRevealInfo and setRevealInfo; CIRCULAR_REVEAL is the
 * shared instance.
 */
package app.reveal;

import android.util.Property;

public final class CircularRevealProperty extends Property<CircularRevealWidget, RevealInfo> {
    public static final CircularRevealProperty CIRCULAR_REVEAL = new CircularRevealProperty(RevealInfo.class, "circularReveal");

    public CircularRevealProperty(Class<RevealInfo> type, String str) {
        super(type, str);
    }

    @Override
    public RevealInfo get(CircularRevealWidget object) {
        return object.getRevealInfo();
    }

    @Override
    public void set(CircularRevealWidget object, RevealInfo value) {
        object.setRevealInfo(value);
    }
}
