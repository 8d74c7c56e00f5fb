/*
 * Holds the integer resource ID of the app_name string.
 */
package com.dravatro.account;

public final class R$string {
    private R$string() {}
    public static int app_name = 2131820575;
}
