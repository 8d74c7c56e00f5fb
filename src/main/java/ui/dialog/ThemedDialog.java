/*
 * BottomSheetDialog subclass that passes the context and theme resource id unchanged to its
 * superclass.
 */
package ui.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.content.Context;

public class ThemedDialog extends BottomSheetDialog {

    public ThemedDialog(Context context, int i) {
        super(context, i);
    }
}
