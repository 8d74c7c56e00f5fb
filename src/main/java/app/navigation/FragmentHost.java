/*
 * What a navigation fragment host must supply: lifecycle owner, its own and parent NavController,
 * back dispatcher, Bundle state, and closing.
 */
package app.navigation;

import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

public interface FragmentHost {

    LifecycleOwner getHostOwner();

    void setBundle(Bundle bundle);

    /**
     * Back navigation is off unless overridden.
     */
    default boolean isBackNavigationEnabled() {
        return false;
    }

    void close();

    Bundle saveState();

    NavController getNavController();

    NavController getParentNavController();

    OnBackPressedDispatcher getBackPressedDispatcher();
}
