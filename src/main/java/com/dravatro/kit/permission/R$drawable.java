/*
 * Integer resource id for the permission_window_background drawable, held in a non-final static.
 */
package com.dravatro.kit.permission;

public final class R$drawable {
    private R$drawable() {}
    public static int permission_window_background = 2131165523;
}
