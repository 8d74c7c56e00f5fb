package toast

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import appcontext.AppContextHolder
import xd.ToastLevel

/** Shows the pages' toasts (tw.showToast, tw.showToastOnTop) on the main thread. */
object ToastPresenter {
    private val handler = Handler(Looper.getMainLooper())

    fun show(message: String, icon: Bitmap? = null, level: ToastLevel = ToastLevel.SUCCESS) {
        handler.post { Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show() }
    }

    /** show with its defaults, as the plugin callers call it (the two nulls and the mask select the defaults). */
    @JvmStatic
    fun showWithDefaults(presenter: ToastPresenter, message: String, icon: Bitmap?, level: ToastLevel, duration: Any?, action: Any?, mask: Int) =
        presenter.show(message, icon, level)
}
