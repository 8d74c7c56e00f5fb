package tasks

import com.zalledex.beebook.MainActivity

/** Work MainActivity posts to its UI thread, by kind: 18 shows the hosting web app once the bundled apps are ready. */
class MainActivityTask(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            18 -> activity.showHostingWebApp()
        }
    }
}
