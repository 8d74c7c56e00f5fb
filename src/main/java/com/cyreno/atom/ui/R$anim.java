/*
 * Holds integer IDs for AtomUI animation resources, one public static field each, for Android
 * calls that take an animation resource ID.
 */
package com.cyreno.atom.ui;

/** Animation resource IDs for AtomUI transitions. */
public final class R$anim {
    private R$anim() { /* utility class */ }

    /**
     * Fields are not final, so a runtime reassignment changes the ID every later reader sees.
     */
    public static int atomui_alert_enter = 2130771980;
    public static int atomui_alert_exit = 2130771981;
    public static int atomui_no_animation_placeholder = 2130771982;
    public static int atomui_slide_down = 2130771983;
    public static int atomui_slide_in_bottom = 2130771984;
    public static int atomui_slide_in_left = 2130771985;
    public static int atomui_slide_in_right = 2130771986;
    public static int atomui_slide_out_bottom = 2130771987;
    public static int atomui_slide_out_left = 2130771988;
    public static int atomui_slide_out_right = 2130771989;
    public static int atomui_slide_up = 2130771990;
}
