package app.ui.navigation;

import android.view.View;
import android.view.Window;

import androidx.navigation.h0_2;
import androidx.navigation.h1_2;
import androidx.navigation.s_2;

import ui.window.SystemBars;

/**
 * Reapplies system bar styling on every destination change; controller and destination are not
 * inspected.
 */
public final class DestinationChangeListener implements s_2 {
    public final Window window;
    public final View view;

    public DestinationChangeListener(Window window, View view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public final void a(h1_2 controller, h0_2 destination) {
        SystemBars.apply(SystemBars.INSTANCE, this.window, this.view);
    }
}
