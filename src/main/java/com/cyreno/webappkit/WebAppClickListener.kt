/*
 * Handles clicks for the web app fragment, choosing its action by the mode given at construction.
 * Mode 0 shows an info dialog for the fetched web app. Mode 1 closes the fragment through the task
 * runner. Any other mode retries: it hides the error view, shows the launch view unless the
 * configuration hides it, and fetches the app again.
 */
package com.cyreno.webappkit

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.infodialog.InfoDialog
import kotlinx.coroutines.launch
import tasks.TaskRunner

class WebAppClickListener(private val owner: WebAppFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                val manifest = this.owner.webApp
                // Before a fetch succeeds webApp is null, so the click does nothing.
                if (manifest != null) {
                    val context = this.owner.requireContext()
                    InfoDialog(context, manifest).show()
                }
            }

            1 -> {
                TaskRunner.execute { this.owner.close(true) }
            }

            else -> {
                this.owner.errorView.visibility = View.GONE
                val webApp = this.owner.configuration
                if (!webApp.hideLaunchView) {
                    this.owner.launchView.visibility = View.VISIBLE
                }
                val bundleIdentifier = this.owner.configuration.bundleIdentifier
                // If this fetch fails too, FetchWebAppJob shows the error view again.
                this.owner.lifecycleScope.launch {
                    FetchWebAppJob(bundleIdentifier, this@WebAppClickListener.owner).run()
                }
            }
        }
    }
}
