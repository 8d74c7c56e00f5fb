package com.cyreno.webappkit;

/**
 * String resource ids for the app version label and the cancel text.
 */
public final class R$string {
    public static int webappkit_app_version = 2131820795;
    public static int webappkit_cancel = 2131820796;

    private R$string() {
    }
}
