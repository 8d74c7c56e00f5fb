/*
 * Holds integer IDs for AtomUI string resources: button labels, loading and no-network text, low
 * app or system version notices with their upgrade prompts, widget size family names and a
 * widget-not-found message.
 */
package com.cyreno.atom.ui;

/** String resource IDs for AtomUI labels and status copy. */
public final class R$string {
    private R$string() { /* utility class */ }

    /**
     * Fields stay writable, so a runtime assignment changes the ID all later readers get.
     */
    public static int atomui_cancel = 2131820577;
    public static int atomui_clear = 2131820578;
    public static int atomui_confirm = 2131820579;
    public static int atomui_edit_widget = 2131820580;
    public static int atomui_family_large = 2131820581;
    public static int atomui_family_medium = 2131820582;
    public static int atomui_family_small = 2131820583;
    public static int atomui_loading = 2131820584;
    public static int atomui_low_app_version = 2131820585;
    public static int atomui_low_system_version = 2131820586;
    public static int atomui_no_network = 2131820587;
    public static int atomui_refresh = 2131820588;
    public static int atomui_upgrade_app = 2131820589;
    public static int atomui_upgrade_system = 2131820590;
    public static int atomui_widget_not_found = 2131820591;
}
