/*
 * Holds integer IDs for AtomUI layouts, among them the web view activity, navigation hosts and
 * title bars, action sheet, alert and text editor dialogs, the loading dialog and the toast.
 */
package com.cyreno.atom.ui;

/** Layout resource IDs for AtomUI themed containers and dialogs. */
public final class R$layout {
    private R$layout() { /* utility class */ }

    /**
     * Each field is mutable, so reassigning it changes the layout ID every later reader uses.
     */
    public static int activity_web_view = 2131427356;
    public static int atomui_activity_hosting_navigation = 2131427357;
    public static int atomui_base_navigation_title_bar = 2131427358;
    public static int atomui_center_button_empty_view = 2131427359;
    public static int atomui_dialog_action_sheet = 2131427360;
    public static int atomui_dialog_alert = 2131427361;
    public static int atomui_dialog_text_editor = 2131427362;
    public static int atomui_navgation_host_fragmnet = 2131427363;
    public static int atomui_navigation_bar = 2131427364;
    public static int atomui_pan_modal_fragment_container = 2131427365;
    public static int default_loading_dialog = 2131427367;
    public static int layout_toaster = 2131427386;
}
