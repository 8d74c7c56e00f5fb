/*
 * A FrameLayout subclass with a protected constructor and a companion Handler bound to the main
 * looper that all instances share; windowManager is fetched from the view's context on each
 * access.
 */
package com.cyreno.atom.ui.toast

import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.FrameLayout

class Toaster protected constructor() : FrameLayout(null) {

    companion object {
        private val handler = Handler(Looper.getMainLooper())
    }

    private val windowManager: WindowManager
        get() = context.getSystemService(WindowManager::class.java)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }
}
