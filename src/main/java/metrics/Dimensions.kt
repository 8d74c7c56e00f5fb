package metrics

import android.content.res.Resources

/** Screen density: [dp] is the pixels of one dp. */
object Dimensions {
    val density: Float
        get() = Resources.getSystem().displayMetrics.density

    val dp: Float
        get() = density

    fun dpToPx(value: Int): Int = (value * density + 0.5f).toInt()
}
