package ui.dialog;

import dialogs.BaseDialog;

import android.content.Context;

/**
 * Adds no behaviour; passes the context and int argument unchanged to the base dialog.
 */
public class ThemedDialog extends BaseDialog {

    public ThemedDialog(Context context, int i) {
        super(context, i);
    }
}
