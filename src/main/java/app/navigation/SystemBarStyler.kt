package app.navigation

import androidx.navigation.h0_2
import androidx.navigation.h1_2
import androidx.navigation.s_2
import app.ui.SystemBars
import com.zalledex.beebook.MainActivity

internal class SystemBarStyler internal constructor(
    private val activity: MainActivity
) : s_2 {
    /**
     * Both arguments are ignored; every call reapplies SystemBars to the activity's window and
     * content view.
     */
    override fun a(destination: h1_2, controller: h0_2) {
        val window = activity.getWindow()
        val frameLayout = activity.contentView
        SystemBars.update(window, frameLayout)
    }
}
