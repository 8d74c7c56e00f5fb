/*
 * Hosts navigation in a layout that adds a capsule with info and close buttons, and takes the
 * capsule's visibility from the fragment's arguments.
 */
package com.cyreno.atom.ui.nav.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.cyreno.atom.ui.R
import com.cyreno.atom.ui.nav.view.CapsuleView
import app.ui.navigation.NavigationClickListener

class NavigationHostFragment  : NavHostFragment() {

    lateinit var capsuleView: CapsuleView
    var capsuleVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.atomui_navgation_host_fragmnet, container, false)
        // 获取 CapsuleView
        capsuleView = view.findViewById(R.id.atomui_capsule_view)
        // 从参数中获取 "capsule_hidden" 值；没有参数时隐藏胶囊
        val hideCapsule = arguments?.getBoolean("capsule_hidden") ?: true
        // With no arguments the capsule is hidden. With arguments that lack the key, getBoolean
        // yields false, so the capsule shows.
        capsuleView.visibility = if (hideCapsule) View.GONE else View.VISIBLE
        capsuleVisible = !hideCapsule
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set capsuleView. Codes 0 and 1 tell the info and close
        // buttons apart in the shared listener type.
        capsuleView.infoButton.setOnClickListener(NavigationClickListener(this, 0))
        capsuleView.closeButton.setOnClickListener(NavigationClickListener(this, 1))
    }
}
