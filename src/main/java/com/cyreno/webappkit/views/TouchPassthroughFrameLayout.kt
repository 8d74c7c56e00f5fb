/*
 * Passes touches to its children only inside a polygon set by setTouchRegion. Elsewhere
 * dispatchTouchEvent returns false, so the event can go to views behind it. On every event the
 * region is rebuilt from the path, clipped to the view's current bounds. gestureInside carries the
 * down-inside decision through the rest of the gesture.
 */
package com.cyreno.webappkit.views

import android.content.Context
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import logging.Logger

class TouchPassthroughFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val logger = Logger("TouchPassthroughFrameLayout")
    private var touchPath: Path? = null
    private val touchRegion = Region()
    private var gestureInside = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Until a polygon is set, no touch is handled at all.
        val localTouchPath = touchPath ?: return false
        val point = Point(event.x.toInt(), event.y.toInt())
        val clip = Region(0, 0, width, height)
        touchRegion.setPath(localTouchPath, clip)
        // Touches outside the polygon are not handled and pass through, unless the gesture
        // went down inside it: the child that took the down then also gets its moves and up.
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            gestureInside = touchRegion.contains(point.x, point.y)
        }
        val dispatch = touchRegion.contains(point.x, point.y) || gestureInside
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            gestureInside = false
        }
        return if (dispatch) {
            super.dispatchTouchEvent(event)
        } else {
            false
        }
    }


    fun setTouchRegion(points: List<PointF>) {
        // Fewer than three points cannot enclose an area, so the previous polygon is kept.
        if (points.size < 3) return
        val path = Path()
        val firstPoint = points[0]
        path.moveTo(firstPoint.x, firstPoint.y)
        for (i in 1 until  points.size) {
            val point = points[i]
            path.lineTo(point.x, point.y)
        }
        // Closing joins the last point back to the first. For example, (0,0), (100,0), (0,100)
        // gives a right triangle, and a touch at (10,10) falls inside it.
        path.close()
        touchPath = path
    }
}
