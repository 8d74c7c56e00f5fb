package app.navigation

import android.os.Bundle
import androidx.navigation.NavController as h0_2
import androidx.navigation.NavDestination as h1_2
import androidx.navigation.NavController.OnDestinationChangedListener as s_2
import ui.window.SystemBars
import com.zalledex.beebook.MainActivity

internal class SystemBarStyler internal constructor(
    private val activity: MainActivity
) : s_2 {
    /**
     * The arguments are ignored; every call reapplies SystemBars to the activity's window and
     * content view.
     */
    override fun onDestinationChanged(controller: h0_2, destination: h1_2, arguments: Bundle?) {
        val window = activity.getWindow()
        val frameLayout = activity.contentView
        SystemBars.apply(window, frameLayout)
    }
}
