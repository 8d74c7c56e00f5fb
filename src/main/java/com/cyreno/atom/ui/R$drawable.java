/*
 * Maps each AtomUI drawable resource, from toast icons and dialog backgrounds to skeleton
 * placeholders and the web view progress bar, to an integer ID held in a public static field.
 */
package com.cyreno.atom.ui;

/** Drawable resource IDs for AtomUI backgrounds and inline icons. */
public final class R$drawable {
    /**
     * The private constructor stops instantiation; the class only serves its static fields.
     */
    private R$drawable() { /* utility class */ }

    /**
     * Each ID is a mutable static int, so assigning one at runtime changes it for all code that
     * reads the field afterwards.
     */
    public static int atom_icon_close = 2131165309;
    public static int atomui_action_button_background = 2131165310;
    public static int atomui_bg_toast = 2131165311;
    public static int atomui_bg_toast_button = 2131165312;
    public static int atomui_bottom_sheet_dialog_background = 2131165313;
    public static int atomui_capsule_close = 2131165314;
    public static int atomui_capsule_info = 2131165315;
    public static int atomui_dialog_background = 2131165316;
    public static int atomui_icon_back = 2131165317;
    public static int atomui_img_no_network = 2131165318;
    public static int atomui_pan_modal_background = 2131165319;
    public static int atomui_panel_drag_handler = 2131165320;
    public static int atomui_primary_action_button_background = 2131165321;
    public static int atomui_textedit_background = 2131165322;
    public static int atomui_toast_icon_failure = 2131165323;
    public static int atomui_toast_icon_success = 2131165324;
    public static int atomui_toast_icon_tips = 2131165325;
    /**
     * The three skeleton drawables come in large, medium and small sizes under separate IDs.
     */
    public static int atomui_widget_skeleton_large = 2131165326;
    public static int atomui_widget_skeleton_medium = 2131165327;
    public static int atomui_widget_skeleton_small = 2131165328;
    public static int default_loading_dialog_bg = 2131165339;
    public static int icon_nav_back = 2131165370;
    public static int icon_right_more = 2131165371;
    public static int webview_progress_bar = 2131165536;
}
