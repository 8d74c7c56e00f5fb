/*
 * Resource id constant for the countdown loading circle drawable.
 */
package com.cyreno.webappkit;

public final class R$drawable {
    public static int webappkit_img_countdown_load_circle = 2131165535;

    private R$drawable() {
    }
}
