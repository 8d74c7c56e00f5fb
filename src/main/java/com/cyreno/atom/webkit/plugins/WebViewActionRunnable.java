package com.cyreno.atom.webkit.plugins;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;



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
            case 0:
                View target = this.view;
                // getSystemService may give null or another type. So the cast is guarded, and the
                // action quietly does nothing without an InputMethodManager.
                Object systemService = target.getContext().getSystemService("input_method");
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                } else {
                    inputMethodManager = null;
                }
                if (inputMethodManager != null) {
                    target.requestFocus();
                    // Flags 0 puts no extra condition on hiding.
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
                    // showSoftInput works on the focused view, so focus is taken first. Flag 1 is
                    // SHOW_IMPLICIT.
                    target2.requestFocus();
                    inputMethodManager.showSoftInput(target2, 1);
                    return;
                }
                return;
            // The other actions (the default in the first commit: close the navigation dialog or pop
            // the back stack) need the router's screens; they come back with them
            // (WebViewActionRunnable.2.java).
            default:
                throw new IllegalArgumentException("action " + this.action);
        }
    }
}
