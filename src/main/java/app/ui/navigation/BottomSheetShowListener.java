/*
 * When the dialog shows, finds the Material design_bottom_sheet container and, on API 30 and
 * above, gives it a rounded outline and clips its content to that outline. On older versions, or
 * when the container is not found, nothing changes.
 */
package app.ui.navigation;

import android.content.DialogInterface;
import android.os.Build;
import android.widget.FrameLayout;

import com.google.android.material.R;

import ui.dialog.ThemedDialog;

import metrics.Dimensions;

import ui.outline.RoundedOutlineProvider;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final ThemedDialog dialog;

    public BottomSheetShowListener(ThemedDialog themedDialog) {
        this.dialog = themedDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.design_bottom_sheet);
        if (Build.VERSION.SDK_INT >= 30 && frameLayout != null) {
            // The radii are in pixels: the first two are 20dp and the last two are 0, so at a
            // density of 3 they are 60px, 60px, 0 and 0.
            frameLayout.setOutlineProvider(new RoundedOutlineProvider(20.0f * Dimensions.INSTANCE.getDensity(), 20.0f * Dimensions.INSTANCE.getDensity(), Dimensions.INSTANCE.getDensity() * 0.0f, Dimensions.INSTANCE.getDensity() * 0.0f));
            frameLayout.setClipToOutline(true);
        }
    }
}
