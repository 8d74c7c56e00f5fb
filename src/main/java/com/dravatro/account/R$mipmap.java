/*
 * Integer resource IDs for the standard and round launcher icons.
 */
package com.dravatro.account;

public final class R$mipmap {
    private R$mipmap() {}
    public static int ic_launcher = 2131558401;
    public static int ic_launcher_round = 2131558402;
}
