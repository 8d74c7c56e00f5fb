package floating

import android.view.View
import androidx.compose.runtime.snapshots.a_2
import androidx.fragment.app.FragmentActivity
import com.cyreno.atom.ui.R
import com.cyreno.atom.ui.routes.MiniAppRoute
import com.cyreno.atom.ui.views.TouchPassthroughFrameLayout
import presentation.FragmentResult

/** MainActivity's host of the floating web app (container atomui_floating_webapp, tag floating_webapp). */
class FloatingHost(val activity: FragmentActivity) {
    val rootView: View
        get() = activity.window.decorView

    /** Shows [route]'s web app in the floating container (replacing one shown before), touchable only in [request]'s regions. */
    fun show(route: MiniAppRoute?, request: FloatingRequest) {
        route ?: return
        rootView.findViewById<TouchPassthroughFrameLayout>(R.id.atomui_floating_webapp)?.setTouchRegion(request.regions)
        val result = a_2(13).invoke(route) as FragmentResult
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.atomui_floating_webapp, result.fragmentClass.java, result.arguments, "floating_webapp")
            .commit()
    }
}
