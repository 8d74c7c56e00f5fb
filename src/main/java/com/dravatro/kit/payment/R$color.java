/*
 * Static int resource ids for the black and white colors; not instantiable.
 */
package com.dravatro.kit.payment;

public final class R$color {
    public static int black = 0x7f050035;
    public static int white = 0x7f0503cf;

    private R$color() {
    }
}
