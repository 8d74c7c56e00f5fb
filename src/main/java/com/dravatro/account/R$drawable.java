/*
 * Integer resource IDs for the launcher background and foreground drawables.
 */
package com.dravatro.account;

public final class R$drawable {
    private R$drawable() {}
    public static int ic_launcher_background = 2131165359;
    public static int ic_launcher_foreground = 2131165360;
}
