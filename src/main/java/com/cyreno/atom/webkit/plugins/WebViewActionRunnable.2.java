package com.cyreno.atom.webkit.plugins;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.navigation.NavigationDialogFragment;

import com.cyreno.atom.ui.R$id;
import com.cyreno.webappkit.views.WebAppView;

/**
 * action 0 hides the soft keyboard and 1 shows it. Any other value closes the nearest
 * NavigationDialogFragment, or pops the navigation back stack.
 */
public final class WebViewActionRunnable implements Runnable {
    public final WebAppView view;
    public final int action;

    public WebViewActionRunnable(WebAppView webAppView, int i) {
        this.action = i;
        this.view = webAppView;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager;
        switch (this.action) {
            // Actions 0 and 1 are in WebViewActionRunnable.java.
            default:
                WebAppView override = this.view;
                RouterPlugin.log.getClass();
                Fragment parentFragment = coil3.network.k_2.g(override).getParentFragment();
                // Walk up the fragment hierarchy looking for an enclosing navigation dialog
                while (true) {
                    if (parentFragment != null) {
                        if (parentFragment instanceof NavigationDialogFragment) {
                            break;
                        } else {
                            parentFragment = parentFragment.getParentFragment();
                        }
                    } else {
                        parentFragment = null;
                        break;
                    }
                }
                // This is null when no ancestor is a NavigationDialogFragment.
                NavigationDialogFragment navigationDialogFragment = (NavigationDialogFragment) parentFragment;
                // A dialog takes precedence. When one is found, only it is dismissed and the back
                // stack is left untouched.
                if (navigationDialogFragment != null) {
                    navigationDialogFragment.dismiss();
                    return;
                }
                // The container lookup happens only when the view's context is itself a
                // FragmentActivity. A wrapped context ends the action with no effect.
                Context context = override.getContext();
                FragmentActivity activity = null;
                if (context instanceof FragmentActivity) {
                    activity = (FragmentActivity) context;
                }
                Fragment container = null;
                if (activity != null) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    if (fm != null) {
                        container = fm.findFragmentById(R$id.atomui_navi_container);
                    }
                }
                androidx.navigation.fragment.s_2 s = null;
                // The action also does nothing when atomui_navi_container is missing or holds
                // another fragment type.
                if (container instanceof androidx.navigation.fragment.s_2) {
                    s = (androidx.navigation.fragment.s_2) container;
                }
                if (s != null) {
                    androidx.navigation.h0_2 controller = s.l();
                    while (controller.k() != null) {
                        controller.o();
                    }
                    return;
                }
                return;
        }
    }
}
