/*
 * Reacts to flow emissions for the web app fragment, ignoring the emitted value and acting on the
 * mode chosen at construction. Mode 0 redraws the background colour after a theme change. Any
 * other mode, such as mode 1 used by the main-frame watcher, shows the web view and fades the
 * launch view out.
 */
package com.cyreno.webappkit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.PathInterpolator
import kotlinx.coroutines.flow.FlowCollector

class WebAppFlowCollector(private val owner: WebAppFragment, private val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit {
        when (this.mode) {
            0 -> {
                this.owner.updateBackgroundColor()
            }

            else -> {
                // Shown first so the web view is visible underneath as the launch view fades.
                this@WebAppFlowCollector.owner.getWebView().visibility = View.VISIBLE
                val launchView = this@WebAppFlowCollector.owner.launchView
                // Alpha goes from its current value to 0 over 200 ms on an ease-in-out cubic curve
                // with control points (0.42, 0) and (0.58, 1).
                val animator = launchView.animate()
                    .alpha(0f)
                    .setInterpolator(PathInterpolator(0.42f, 0f, 0.58f, 1f))
                    .setDuration(200L)
                    .setListener(
                        object : AnimatorListenerAdapter() {
                            // Hide the launch view once it has faded out.
                            override fun onAnimationEnd(animation: Animator) {
                                launchView.visibility = View.GONE
                            }
                        }
                    )
                animator.start()
            }
        }

    }

}
