/*
 * A title bar that inflates a layout holding back and close icons, a title and a divider, and
 * exposes the icons and the title view. Callers attach their own listeners to backView and
 * closeView, and set the title text through either setTitle overload.
 */
package com.cyreno.atom.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.cyreno.atom.ui.R

class NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val divider: View
    val backView: ImageView
    val closeView: ImageView
    private val rootView: View
    val titleView: TextView

    init {
        // Inflating with attachToRoot true returns this view itself, so rootView is this
        // FrameLayout and findViewById searches the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.atomui_base_navigation_title_bar, this, true)

        val rightContainer = rootView.findViewById<LinearLayout>(R.id.atomui_right_container)
        divider = rootView.findViewById(R.id.atomui_divider)
        backView = rootView.findViewById(R.id.atomui_back)
        closeView = rootView.findViewById(R.id.atomui_close)
        titleView = rootView.findViewById(R.id.atomui_title)
    }

    /**
     * Takes a string resource id; the CharSequence overload below takes literal text.
     */
    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }
}
