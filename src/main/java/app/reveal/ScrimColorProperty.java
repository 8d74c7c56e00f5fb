/*
 * Exposes a CircularRevealWidget's scrim color as an Integer animatable property named
 * circularRevealScrimColor, boxing on get and unboxing on set; a null value makes intValue throw
 * NullPointerException.
 */
package app.reveal;

import android.util.Property;

public final class ScrimColorProperty extends Property<CircularRevealWidget, Integer> {
    public static final ScrimColorProperty SCRIM_COLOR = new ScrimColorProperty(Integer.class, "circularRevealScrimColor");

    public ScrimColorProperty(Class<Integer> type, String str) {
        super(type, str);
    }

    @Override
    public Integer get(CircularRevealWidget object) {
        return object.getCircularRevealScrimColor();
    }

    @Override
    public void set(CircularRevealWidget object, Integer color) {
        object.setCircularRevealScrimColor(color.intValue());
    }
}
