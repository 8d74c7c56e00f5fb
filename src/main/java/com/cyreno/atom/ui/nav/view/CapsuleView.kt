/*
 * Builds a horizontal capsule holding an info button and a close button split by a thin divider,
 * styled from a light or dark theme. All setup runs in init. The buttons are added first, then a
 * theme is picked from the night mode of the Context held by the dependency container. That theme
 * then sets the divider, the rounded background and the icon tint. Both buttons are public fields,
 * and this view attaches no click handling to them.
 */
package com.cyreno.atom.ui.nav.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyreno.atom.ui.R
import assembly.RegistryTarget
import metrics.Dimensions
import theme.CapsuleTheme

class CapsuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val infoButton: ImageView
    val closeButton: ImageView

    init {
        this.orientation = HORIZONTAL

        infoButton = ImageView(context)
        closeButton = ImageView(context)

        // One LayoutParams instance, 41 by 30 dp and centered, is shared by both buttons, so they
        // start at the same size.
        val layoutParams = LayoutParams(Dimensions.dpToPx(41), Dimensions.dpToPx(30)).apply {
            gravity = Gravity.CENTER
        }
        addView(infoButton, layoutParams)
        addView(closeButton, layoutParams)

        // Night mode is read from the context held by the dependency container, not from this view's context
        val appContext = RegistryTarget.target.koin.get<Context>()
        // Only the night bits of uiMode are compared, so NIGHT_NO and NIGHT_UNDEFINED both select
        // the light theme.
        val isDark = (appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val theme = if (isDark) CapsuleTheme.DARK else CapsuleTheme.LIGHT
        val backgroundColor = theme.backgroundColor
        val tintColor = theme.tintColor

        val line = View(context).apply {
            background = ColorDrawable(backgroundColor)
        }
        // Index 1 inserts the 1 by 17 dp divider between the buttons, moving the close button from
        // position 1 to 2.
        addView(
            line,
            1,
            LayoutParams(Dimensions.dpToPx(1), Dimensions.dpToPx(17)).apply {
                gravity = Gravity.CENTER
            }
        )

        val shape = GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            // The radius is 15 dp converted to pixels; with density 2.0 it is 30 px.
            cornerRadius = Dimensions.density * 15
            setColor(theme.fillColor)
            // The stroke width of 1 is raw pixels and is not scaled by density.
            setStroke(1, theme.strokeColor)
        }
        this.background = shape

        infoButton.setImageResource(R.drawable.atomui_capsule_info)
        closeButton.setImageResource(R.drawable.atomui_capsule_close)

        infoButton.scaleType = ImageView.ScaleType.CENTER
        closeButton.scaleType = ImageView.ScaleType.CENTER

        // The icons are tinted through a color filter, so their color comes from the chosen theme
        // rather than the drawables.
        infoButton.setColorFilter(tintColor)
        closeButton.setColorFilter(tintColor)
    }


}
