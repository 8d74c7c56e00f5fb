/*
 * Holds the integer resource ID of the Theme_WebAppKit style.
 */
package com.dravatro.account;

public final class R$style {
    private R$style() {}
    public static int Theme_WebAppKit = 2131886818;
}
