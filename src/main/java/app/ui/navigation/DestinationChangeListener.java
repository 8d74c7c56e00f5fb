/*
 * Reapplies the SystemBars setup to the stored window and view each time the NavController reports
 * a new destination, whatever that destination and its arguments are.
 */
package app.ui.navigation;

import android.view.View;
import android.view.Window;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import ui.window.SystemBars;

public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {
    public final Window window;
    public final View view;

    public DestinationChangeListener(Window window, View view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        SystemBars.INSTANCE.apply(this.window, this.view);
    }
}
