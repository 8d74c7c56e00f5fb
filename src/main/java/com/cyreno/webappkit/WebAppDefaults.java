/*
 * Holds only a shared INSTANCE; the class declares no other members.
 */
package com.cyreno.webappkit;

public final class WebAppDefaults {

    public static final WebAppDefaults INSTANCE = new WebAppDefaults();
}
