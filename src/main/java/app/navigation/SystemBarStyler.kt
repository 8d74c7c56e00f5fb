package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavController.OnDestinationChangedListener
import ui.window.SystemBars
import com.zalledex.beebook.MainActivity

internal class SystemBarStyler internal constructor(
    private val activity: MainActivity
) : OnDestinationChangedListener {
    /**
     * The arguments are ignored; every call reapplies SystemBars to the activity's window and
     * content view.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val window = activity.getWindow()
        val frameLayout = activity.contentView
        SystemBars.apply(window, frameLayout)
    }
}
