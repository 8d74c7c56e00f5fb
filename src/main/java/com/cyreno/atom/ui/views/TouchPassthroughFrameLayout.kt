/*
 * A FrameLayout that forwards touches to its children only inside polygons set through
 * setTouchRegion, and reports every other touch as unhandled so it reaches views underneath. Each
 * polygon is a closed Path built from a ClipGroup's points. A gesture whose ACTION_DOWN lands
 * inside keeps being forwarded until ACTION_UP or ACTION_CANCEL, even if the finger moves outside.
 * With no polygons, including after a null list, no touch is forwarded.
 */
package com.cyreno.atom.ui.views

import android.content.Context
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import he.dp
import logging.Logger
import ld.ClipGroup

class TouchPassthroughFrameLayout  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logger = Logger("TouchPassthroughFrameLayout")
    private val touchPaths = mutableListOf<Path>()
    private val touchRegion = Region()
    private var gestureInside = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (touchPaths.isEmpty()) {
            return false
        }
        var canTouch = false
        val x = event.x.toInt()
        val y = event.y.toInt()
        logger.d { "dispatchTouchEvent x: $x, y: $y ---- ${touchPaths}" }
        for (path in touchPaths) {
            // setPath clips the polygon to the view bounds and returns false when that leaves an
            // empty region; coordinates are truncated, so a touch at 10.7, 20.2 is tested as 10,
            // 20.
            if (touchRegion.setPath(path, Region(0, 0, width, height)) &&
                touchRegion.contains(x, y)) {
                canTouch = true
            }
        }
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            gestureInside = canTouch
        }
        val dispatch = canTouch || gestureInside
        // Cleared only after dispatch is computed, so the ending UP or CANCEL of an inside gesture
        // is still delivered.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            gestureInside = false
        }
        return if (dispatch) {
            super.dispatchTouchEvent(event)
        } else {
            return false
        }
    }

    fun setTouchRegion(clipGroup: List<ClipGroup>?) {
        touchPaths.clear()
        clipGroup?.forEach {
            val points = it.points
            // A polygon needs at least three points; stop at the first group without them
            if (points.size < 3) {
                logger.d { "clip group has fewer than 3 points" }
                // forEach is inline, so this returns from setTouchRegion: paths already built
                // stay, later groups are skipped.
                return
            }

            val path = Path().apply {
                moveTo(points[0].x.dp, points[0].y.dp)
                for (i in 1 until points.size) {
                    lineTo(points[i].x.dp, points[i].y.dp)
                }
                close()
            }
            touchPaths.add(path)
            logger.d { points.toString() }
        }
    }

}
