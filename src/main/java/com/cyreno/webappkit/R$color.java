/*
 * Resource id constant for the webappkit primary background color.
 */
package com.cyreno.webappkit;

public final class R$color {
    public static int webappkit_primary_background = 2131035086;

    private R$color() {
    }
}
