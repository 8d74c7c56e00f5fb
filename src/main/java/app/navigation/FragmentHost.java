package app.navigation;

import android.os.Bundle;

import androidx.lifecycle.z_2;
import androidx.navigation.h0_2;

import activity.BackPressDispatcher;

public interface FragmentHost {

    z_2 getViewModelStore();

    void setBundle(Bundle bundle);

    /**
     * Hosts are non-modal unless they override this.
     */
    default boolean isModal() {
        return false;
    }

    void close();

    Bundle getBundle();

    h0_2 getNavigation();

    h0_2 getParentNavigation();

    BackPressDispatcher getOnBackPressedDispatcher();
}
