/*
 * Gives integer IDs for the views AtomUI screens look up: navigation bar parts, dialog buttons and
 * text, toast pieces, fragment containers, the keyboard area and the web view with its progress
 * bar. Each ID sits in a public static field.
 */
package com.cyreno.atom.ui;

/** View resource IDs shared by AtomUI screens. */
public final class R$id {
    /**
     * Private so no instance is ever made; all access goes through the static fields.
     */
    private R$id() { /* utility class */ }

    /**
     * Fields are static but not final, so a value written at runtime replaces the ID for all later
     * lookups.
     */
    public static int atomui_action = 2131230809;
    public static int atomui_back = 2131230810;
    public static int atomui_capsule_view = 2131230811;
    public static int atomui_clear = 2131230812;
    public static int atomui_close = 2131230813;
    public static int atomui_confirm = 2131230814;
    public static int atomui_divider = 2131230815;
    public static int atomui_editor = 2131230816;
    public static int atomui_floating_webapp = 2131230817;
    public static int atomui_image = 2131230818;
    public static int atomui_label = 2131230819;
    public static int atomui_line = 2131230820;
    public static int atomui_navi_container = 2131230821;
    public static int atomui_overlay_webapp = 2131230822;
    public static int atomui_right_container = 2131230823;
    public static int atomui_tips = 2131230824;
    public static int atomui_title = 2131230825;
    /**
     * Names from here on drop the atomui_ prefix, and several use camel case instead of
     * underscores.
     */
    public static int btn_back = 2131230844;
    public static int buttonsContainer = 2131230846;
    public static int cancelButton = 2131230848;
    public static int contentContainer = 2131230877;
    public static int keyboard_view = 2131230990;
    public static int ll_space_top = 2131231002;
    public static int messageTextView = 2131231034;
    public static int navigation_bar = 2131231069;
    public static int pan_modal_fragment = 2131231114;
    public static int progress_bar = 2131231133;
    public static int space_top_title = 2131231189;
    public static int standard_fragment = 2131231202;
    public static int title = 2131231249;
    public static int titleTextView = 2131231251;
    public static int toaster_action = 2131231253;
    public static int toaster_container = 2131231254;
    public static int toaster_icon = 2131231255;
    public static int toaster_message = 2131231256;
    public static int top_bar = 2131231260;
    public static int webview = 2131231333;
}
