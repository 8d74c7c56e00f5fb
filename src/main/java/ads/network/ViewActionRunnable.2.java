/*
 * Sets the action menu view's horizontal offset to the value the bottom app bar's D returns for
 * this position and flag.
 */
package ads.network;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewActionRunnable implements Runnable {

    // The fields, the constructor and kind 0 are in ViewActionRunnable.java.

    @Override
    public final void run() {
        switch (kind) {
            default:
                // The untyped fields are cast only here, so a wrong type fails when run.
                ActionMenuView actionMenuView = (ActionMenuView) this.view;
                actionMenuView.setTranslationX(((BottomAppBar) this.target).D(actionMenuView, this.position, this.flag));
                break;
        }
    }
}
