package com.zalledex.beebook

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

class MainActivity : FragmentActivity() {

    /** The state the activity was created with, read back when the route is restored. */
    val hostingFragmentData = HostingFragmentData()

    lateinit var contentView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostingFragmentData.savedBundle = savedInstanceState
        contentView = FrameLayout(this)
        setContentView(contentView)
    }

    class HostingFragmentData {
        var savedBundle: Bundle? = null
    }
}
