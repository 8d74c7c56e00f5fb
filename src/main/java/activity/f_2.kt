/*
 * Supplies a value for activity b chosen by code a; 0 reports fully drawn and yields Unit, and any
 * code other than 0 to 3 takes the last branch.
 */
package activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.q0_2
import androidx.lifecycle.z0_2

class f_2(@JvmField val b: q0_2, @JvmField val a: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (a) {
            0 -> {
                b.reportFullyDrawn()
                Unit
            }

            1 -> n_2.h(b)
            2 -> z4.a_2().also { b.navigationEventDispatcher.a(it) }
            // Extras are null when the activity has no intent.
            3 ->
                z0_2(
                    b.application,
                    b,
                    b.intent?.extras,
                )

            else ->
                w_2(e_2(b, 0)).also { forwarder ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        // From API 33, off the main thread this work is posted to the main looper;
                        // on the main thread it goes straight to b.lifecycle.a.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            Handler(
                                Looper.getMainLooper(),
                            ).post(androidx.appcompat.app.o(4, b, forwarder))
                        } else {
                            b.lifecycle.a(androidx.navigation.fragment.m_2(1, forwarder, b))
                        }
                    }
                }
        }
}
