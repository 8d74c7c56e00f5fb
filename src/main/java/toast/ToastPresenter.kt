package toast

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.Toast
import app.lifecycle.ActivityTrackerHolder
import appcontext.AppContextHolder
import com.cyreno.atom.ui.R
import com.google.android.material.snackbar.Snackbar
import xd.ToastLevel

/** Shows the pages' toasts (tw.showToast, tw.showToastOnTop, tw.showActionToast) on the main thread. */
object ToastPresenter {
    private val handler = Handler(Looper.getMainLooper())

    /** With an [action], the toast is a Snackbar on the top activity whose button runs [onAction]. */
    fun show(message: String, icon: Bitmap? = null, level: ToastLevel = ToastLevel.SUCCESS, action: String? = null, onAction: (() -> Any?)? = null) {
        handler.post {
            val activity = ActivityTrackerHolder.getTracker().topActivity
            if (action != null && onAction != null && activity != null) {
                Snackbar.make(ContextThemeWrapper(activity, R.style.Atom_Theme), activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                    .setAction(action) { onAction() }
                    .show()
            } else {
                Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** show with its defaults, as the plugin callers call it (the two nulls and the mask select the defaults). */
    @JvmStatic
    fun showWithDefaults(presenter: ToastPresenter, message: String, icon: Bitmap?, level: ToastLevel, duration: Any?, action: Any?, mask: Int) =
        presenter.show(message, icon, level)
}
