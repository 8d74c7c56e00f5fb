package viewext

import android.view.View
import ui.outline.RoundedOutlineProvider

/** Clips the view to rounded corners of [radius] pixels. */
fun View.roundCorners(radius: Float) {
    outlineProvider = RoundedOutlineProvider(radius, radius, radius, radius)
    clipToOutline = true
}
