/*
 * Runs one of three view actions, chosen by the action number. Action 0 hides the soft keyboard
 * for the web app view, and action 1 shows it. Any other number closes navigation: it first
 * dismisses the nearest enclosing NavigationDialogFragment. Failing that, it pops the navigation
 * container's back stack down to its first entry. Each path quietly does nothing when the service,
 * dialog or container it needs is absent.
 */
package com.cyreno.atom.webkit.plugins;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.navigation.NavigationDialogFragment;
import com.cyreno.atom.ui.R;
import he.IntentResolver;



import com.cyreno.webappkit.views.WebAppView;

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
            case 0:
                View target = this.view;
                // getSystemService may return something other than an InputMethodManager, or null.
                // The instanceof check turns both cases into null, and then the action is skipped.
                Object systemService = target.getContext().getSystemService("input_method");
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                } else {
                    inputMethodManager = null;
                }
                if (inputMethodManager != null) {
                    // The view takes focus first, so the keyboard is tied to this view's window.
                    target.requestFocus();
                    // Flags 0 asks for the keyboard to be hidden without extra conditions.
                    inputMethodManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
                    return;
                }
                return;
            case 1:
                View target2 = this.view;
                Object systemService2 = target2.getContext().getSystemService("input_method");
                if (systemService2 instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService2;
                } else {
                    inputMethodManager = null;
                }
                if (inputMethodManager != null) {
                    target2.requestFocus();
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the request is an implicit
                    // show rather than a forced one.
                    inputMethodManager.showSoftInput(target2, 1);
                    return;
                }
                return;
            default:
                WebAppView override = this.view;
                // The getClass call dereferences the logger, so a null logger throws here before
                // any navigation takes place.
                RouterPlugin.logger.getClass();
                // The search starts at the parent of the view's own fragment, so that fragment is
                // never itself the dialog that gets dismissed.
                Fragment parentFragment = IntentResolver.findFragment(override).getParentFragment();
                // Walk up the fragment hierarchy looking for an enclosing navigation dialog
                while (true) {
                    if (parentFragment != null) {
                        if (parentFragment instanceof NavigationDialogFragment) {
                            break;
                        } else {
                            parentFragment = parentFragment.getParentFragment();
                        }
                    } else {
                        // Reaching the top of the hierarchy without a match leaves null, and
                        // control falls through to the back stack path.
                        parentFragment = null;
                        break;
                    }
                }
                NavigationDialogFragment navigationDialogFragment = (NavigationDialogFragment) parentFragment;
                if (navigationDialogFragment != null) {
                    // When a dialog is found, it is dismissed and the back stack is left as it is.
                    navigationDialogFragment.dismiss();
                    return;
                }
                Context context = override.getContext();
                FragmentActivity activity = null;
                // A context that is not a FragmentActivity leaves the activity null, so there is
                // no container lookup and no back stack change.
                if (context instanceof FragmentActivity) {
                    activity = (FragmentActivity) context;
                }
                Fragment container = null;
                if (activity != null) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    if (fm != null) {
                        container = fm.findFragmentById(R.id.atomui_navi_container);
                    }
                }
                NavHostFragment s = null;
                // Only a NavHostFragment in the atomui_navi_container slot is used; any other
                // fragment there, or none, leads to no action.
                if (container instanceof NavHostFragment) {
                    s = (NavHostFragment) container;
                }
                if (s != null) {
                    NavController controller = s.getNavController();
                    // Popping continues while an entry lies below the current one. For example, a
                    // stack A, B, C pops twice and leaves only A, so the stack is never emptied.
                    while (controller.getPreviousBackStackEntry() != null) {
                        controller.popBackStack();
                    }
                    return;
                }
                return;
        }
    }
}
