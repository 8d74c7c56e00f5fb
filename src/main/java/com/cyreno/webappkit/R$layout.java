package com.cyreno.webappkit;

/**
 * Layout resource ids for the main fragment, the info dialog and the launch view.
 */
public final class R$layout {
    public static int webappkit_fragment_main = 2131427471;
    public static int webappkit_info_dialog = 2131427472;
    public static int webappkit_launch_view = 2131427473;

    private R$layout() {
    }
}
