/*
 * Gives the display metrics of the given context's resources.
 */
package ae

import android.content.Context
import android.util.DisplayMetrics

object DeviceUtils {
    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
}
