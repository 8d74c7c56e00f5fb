/*
 * Shows a launch screen for a web app: its name, its icon with rounded corners, and a loading
 * image that spins while the view is attached to a window. The rotation animator is started in
 * onAttachedToWindow and cancelled in onDetachedFromWindow, so the spin stops whenever the view
 * leaves the window. setWebApp fills in the name and icon and can be called before or after
 * attaching.
 */
package com.cyreno.webappkit.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import coil3.load
import com.cyreno.webappkit.R
import metrics.Dimensions
import entity.PartRequest
import app.lifecycle.UrlPaths
import viewext.roundCorners

class LaunchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val loadingView: ImageView
    private val nameView: TextView
    private val iconView: ImageView
    /**
     * The animator makes one full turn per second and repeats without end. It is built on first
     * use, which is the first attach or detach.
     */
    private val animatorLazy = lazy { ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f).apply {
        duration = 1000
        repeatCount = ObjectAnimator.INFINITE
    } }
    private val animator get() = animatorLazy.value
    init {
        // The layout is inflated without attaching so it can be added below at match-parent size.
        val v = LayoutInflater.from(context).inflate(R.layout.webappkit_launch_view, this, false)
        loadingView = v.findViewById(R.id.webappkit_loading)
        nameView = v.findViewById(R.id.webappkit_webapp_name)
        iconView = v.findViewById(R.id.webappkit_webapp_icon)
        iconView.roundCorners(25 * Dimensions.dp)
        addView(v, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    fun setWebApp(webApp: PartRequest?) {
        // A null request or a missing zh name shows the fallback text. A null icon leaves the
        // current image unchanged.
        nameView.text = webApp?.name?.zh ?: "Loading"
        webApp?.icon?.let { iconView.load(UrlPaths.buildPath(it)) }
    }
}
