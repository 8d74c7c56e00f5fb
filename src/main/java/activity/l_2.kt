/*
 * execute stores one pending runnable and forces a decor redraw; onDraw runs it, then unregisters
 * once the activity's reporter shows it has reported.
 */
package activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.q0_2
import tasks.IndexedRunnable

/**
 * Runs a pending report on the next draw of the activity's decor view and
 * stops listening once the report is done or the deadline has passed.
 */
internal class l_2(@JvmField val d: q0_2) :
    k_2,
    ViewTreeObserver.OnDrawListener,
    Runnable {
    /**
     * Uptime deadline 10000 ms after construction; a draw after it with nothing pending ends
     * listening.
     */
    @JvmField val a = SystemClock.uptimeMillis() + 10000
    @JvmField var b: Runnable? = null
    /**
     * True while registered as a draw listener; reset before removal so a(view) can register
     * again.
     */
    @JvmField var c = false

    fun a(view: View) {
        // Only register for the first onDraw
        if (!c) {
            c = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        b = runnable
        val decor = d.window.decorView
        // Once registered, a redraw makes onDraw see the runnable: invalidate on the main thread,
        // postInvalidate from other threads.
        if (c) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decor.invalidate()
            } else {
                decor.postInvalidate()
            }
        } else {
            decor.postOnAnimation(IndexedRunnable(this, 8))
        }
    }

    override fun onDraw() {
        val callback = b
        if (callback != null) {
            callback.run()
            b = null
            val fullyDrawnReporter = d.fullyDrawnReporter
            val reported: Boolean =
                synchronized(
                    fullyDrawnReporter
                        .b,
                ) { fullyDrawnReporter.c }
            if (reported) {
                c = false
                // The view tree observer does not allow removing a draw listener inside onDraw, so
                // run() does it on a later pass.
                d.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > a) {
            c = false
            d.window.decorView.post(this)
        }
    }

    override fun run() {
        d.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
