/*
 * Supplies one of three values for a PanModalContainerFragment, chosen by the action code given at
 * construction and computed afresh on every invoke call: a RouterDelegate for the fragment for 0,
 * the pan height for 1, or a height based on the screen for any other value.
 */
package app.ui.navigation;

import android.app.Activity;
import android.os.BaseBundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import app.navigation.RouterDelegate;

import com.cyreno.atom.ui.nav.fragment.PanModalContainerFragment;

import metrics.Dimensions;
import ui.window.SystemBars;

public final class PanModalInitializer implements Function0<Object> {
    public final int action;
    public final PanModalContainerFragment fragment;

    public PanModalInitializer(PanModalContainerFragment panModalContainerFragment, int action) {
        this.action = action;
        this.fragment = panModalContainerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return new RouterDelegate(this.fragment);
            case 1:
                {
                    // Requested pan height, capped by the available height
                    PanModalContainerFragment containerFragment = this.fragment;
                    BaseBundle arguments = containerFragment.getArguments();
                    // Without arguments, the requested height defaults to 500dp. With arguments
                    // but no height key, Bundle.getInt returns 0, so the result is 0. Example: a
                    // request of 1200 against a maxHeight of 2200 gives 1200.
                    return Math.min(arguments != null ? arguments.getInt("atom.ui.argument.pan.height") : Dimensions.INSTANCE.dpToPx(500),
                            ((Number) containerFragment.maxHeight.getValue()).intValue());
                }
            default:
                {
                    // Screen height minus twice the system bar height
                    Fragment hostFragment = this.fragment;
                    int heightPixels = hostFragment.getResources().getDisplayMetrics().heightPixels;
                    SystemBars systemBars = SystemBars.INSTANCE;
                    Activity activity = hostFragment.requireActivity();
                    systemBars.getClass();
                    Window window = activity.getWindow();
                    // Example: a 2400px screen with 80px bars gives 2240. The fragment must be
                    // attached, since requireActivity throws otherwise.
                    return heightPixels - SystemBars.barHeight(window) * 2;
                }
        }
    }
}
