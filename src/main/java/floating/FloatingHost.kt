package floating

import android.view.View
import androidx.fragment.app.FragmentActivity

/** MainActivity's host of the floating web app (container atomui_floating_webapp, tag floating_webapp). */
class FloatingHost(val activity: FragmentActivity) {
    val rootView: View
        get() = activity.window.decorView
}
