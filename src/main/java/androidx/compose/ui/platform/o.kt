package androidx.compose.ui.platform

import app.lifecycle.ActivityTrackerHolder
import com.zalledex.beebook.MainActivity
import com.zalledex.beebook.WebAppRouteConfigurator

/**
 * The launch web app's calls on MainActivity, by kind: 1 (tw.launch.loadHosting) shows the hosting
 * web app, 2 (tw.launch.finish) removes the launch web app's overlay. Without a live MainActivity
 * nothing happens.
 */
class o(private val kind: Int) : Runnable {
    override fun run() {
        val activity = ActivityTrackerHolder.getTracker().topActivity as? MainActivity ?: return
        when (kind) {
            1 -> activity.showHostingWebApp()
            else -> WebAppRouteConfigurator(activity, 4).invoke()
        }
    }
}
