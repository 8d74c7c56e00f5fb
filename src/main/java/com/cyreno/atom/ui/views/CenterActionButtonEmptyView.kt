/*
 * An empty-state view that inflates a fixed layout holding an image, a label and an action button.
 * It preset the text to a no-network message with a refresh action. The image, label and action
 * views are public so callers can replace the icon, the texts or attach a click listener.
 */
package com.cyreno.atom.ui.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import appcontext.AppContextHolder
import com.cyreno.atom.ui.R
import metrics.Dimensions
import viewext.roundCorners

class CenterActionButtonEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    val imageView: ImageView
    val label: TextView
    val action: TextView

    init {
        // With attachToRoot set to true, inflate returns this FrameLayout, so the lookups below
        // search the children it has just inflated.
        val view = LayoutInflater.from(context).inflate(R.layout.atomui_center_button_empty_view, this, true)
        imageView = view.findViewById(R.id.atomui_image)
        label = view.findViewById(R.id.atomui_label)
        action = view.findViewById(R.id.atomui_action)

        // Rounds the button's corners with a radius of 16 times Dimensions.dp, so the radius
        // follows screen density.
        action.roundCorners(16f * Dimensions.dp)
        // The action background is the atom_positive color at 5% alpha, read through
        // the app context (5% of 255 rounds to 13).
        val empty = ColorUtils.setAlphaComponent(AppContextHolder.context.getColor(com.cyreno.atom.core.R.color.atom_positive), 13)
        action.background = ColorDrawable(empty)

        // Defaults only; callers can overwrite them through label and action after construction.
        label.setText(R.string.atomui_no_network)
        action.setText(R.string.atomui_refresh)
    }
}
