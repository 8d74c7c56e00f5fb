/*
 * Click handler for a NavigationHostFragment, with its behavior picked by the action code given at
 * construction. Action 0 opens an InfoDialog for the web app shown by the host's first child
 * fragment. Every other value closes the host: it dismisses a parent DialogFragment when there is
 * one and otherwise finishes the activity.
 */
package app.ui.navigation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.infodialog.InfoDialog;
import entity.PartRequest;

import com.cyreno.atom.ui.nav.fragment.NavigationHostFragment;
import com.cyreno.webappkit.WebAppFragment;

import kotlin.collections.CollectionsKt;
import navigation.NavigationAware;

import java.util.List;
import java.util.Objects;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 selects the info dialog; any other value selects closing.
     */
    public final int action;
    public final NavigationHostFragment fragment;

    public NavigationClickListener(NavigationHostFragment navigationHostFragment, int action) {
        this.action = action;
        this.fragment = navigationHostFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    // Show the info dialog of the current child page, if it has one
                    List list = this.fragment.getChildFragmentManager().getFragments();
                    // Only the first child is considered; an empty child list gives null, and the
                    // click then does nothing.
                    Fragment childFragment = (Fragment) CollectionsKt.firstOrNull(list);
                    NavigationAware appInfoHost;
                    if (childFragment instanceof NavigationAware) {
                        appInfoHost = (NavigationAware) childFragment;
                    } else {
                        appInfoHost = null;
                    }
                    if (appInfoHost != null) {
                        // Any NavigationAware child is assumed to be a WebAppFragment; a child of
                        // another NavigationAware type makes this cast throw ClassCastException.
                        WebAppFragment webAppFragment = (WebAppFragment) appInfoHost;
                        PartRequest partRequest = webAppFragment.webApp;
                        // A fragment with no webApp set shows no dialog.
                        if (partRequest != null) {
                            new InfoDialog(Objects.requireNonNull(webAppFragment.requireContext()), partRequest).show();
                        }
                    }
                    return;
                }
            default:
                {
                    // Close the enclosing modal dialog, or the activity when there is none
                    Fragment hostFragment = this.fragment;
                    Fragment parentFragment = hostFragment.getParentFragment();
                    DialogFragment modalDialog;
                    // Only a direct parent DialogFragment is dismissed. Otherwise the activity is
                    // finished, and a host that has no activity is left alone.
                    if (parentFragment instanceof DialogFragment) {
                        modalDialog = (DialogFragment) parentFragment;
                    } else {
                        modalDialog = null;
                    }
                    if (modalDialog != null) {
                        modalDialog.dismiss();
                    } else {
                        Activity activity = hostFragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    return;
                }
        }
    }
}
