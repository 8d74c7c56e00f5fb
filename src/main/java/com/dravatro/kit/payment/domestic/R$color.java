/*
 * Integer resource ids for black and white colours, kept in non-final statics.
 */
package com.dravatro.kit.payment.domestic;

public final class R$color {
    private R$color() {}
    public static int black = 2131034165;
    public static int white = 2131035087;
}
