/*
 * Holds integer IDs for AtomUI styles and themes covering action sheets, alerts, bottom sheets,
 * full-screen and loading dialogs, and their animations.
 */
package com.cyreno.atom.ui;

/** Style IDs for AtomUI dialog, sheet, and transition themes. */
public final class R$style {
    private R$style() { /* utility class */ }

    /**
     * The fields are mutable statics, so reassigning one changes it for every later reader.
     */
    public static int AtomActionSheetAnimation = 2131886096;
    public static int AtomActionSheetStyle = 2131886097;
    public static int AtomAlertAnimation = 2131886098;
    public static int AtomAlertDialogStyle = 2131886099;
    public static int AtomUIDialogNoAnimation = 2131886100;
    public static int Atom_BottomSheetDialogTheme = 2131886093;
    public static int Atom_Theme = 2131886094;
    public static int Atom_Theme_Transparent = 2131886095;
    public static int CustomBottomSheetStyle = 2131886386;
    public static int DefaultLoadingDialog = 2131886387;
    public static int FullScreenDialogAnimation = 2131886402;
    public static int FullScreenDialogStyle = 2131886403;
}
