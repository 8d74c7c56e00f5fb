package he

import android.content.res.Resources

/** This many dp in pixels. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
