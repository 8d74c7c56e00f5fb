/*
 * Integer resource IDs for the app's seven colors, held as static fields in a class whose private
 * constructor blocks instantiation.
 */
package com.dravatro.account;

public final class R$color {
    private R$color() {}
    public static int black = 2131034165;
    public static int purple_200 = 2131035065;
    public static int purple_500 = 2131035066;
    public static int purple_700 = 2131035067;
    public static int teal_200 = 2131035080;
    public static int teal_700 = 2131035081;
    public static int white = 2131035087;
}
