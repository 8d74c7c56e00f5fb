/*
 * Acts as the activity-result callback for a permission request fragment. It hands the result to
 * the fragment's result callback as a list and then removes that fragment from its parent fragment
 * manager.
 */
package com.cyreno.webappkit.plugins;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import androidx.activity.result.ActivityResultCallback;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PickerResultHandler implements ActivityResultCallback {
    /**
     * 0 means the result object is a List; any other value means a single, possibly null, Uri.
     */
    public final int type;
    public final PermissionRequestFragment fragment;

    public PickerResultHandler(PermissionRequestFragment permissionRequestFragment, int type) {
        this.type = type;
        this.fragment = permissionRequestFragment;
    }

    // Type 0 delivers a list of picked items, any other type a single Uri; the fragment removes itself afterwards.
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                // getClass works as a null check: a null list throws NullPointerException before
                // the callback runs.
                list.getClass();
                PermissionRequestFragment permissionRequestFragment = this.fragment;
                permissionRequestFragment.getResultCallback().invoke(list);
                FragmentManager parentFragmentManager = permissionRequestFragment.getParentFragmentManager();
                parentFragmentManager.getClass();
                // commitAllowingStateLoss lets the removal go through even after the host has
                // saved its state, where a plain commit would throw.
                parentFragmentManager.beginTransaction()
                        .remove(permissionRequestFragment)
                        .commitAllowingStateLoss();
                return;
            default:
                Uri uri = (Uri) obj;
                PermissionRequestFragment permissionRequestFragment2 = this.fragment;
                // listOfNotNull turns a null Uri into an empty list, so the callback gets a list
                // in this branch too; the callback runs before the removal is committed.
                permissionRequestFragment2.getResultCallback().invoke(CollectionsKt.listOfNotNull(uri));
                FragmentManager parentFragmentManager2 = permissionRequestFragment2.getParentFragmentManager();
                parentFragmentManager2.getClass();
                parentFragmentManager2.beginTransaction()
                        .remove(permissionRequestFragment2)
                        .commitAllowingStateLoss();
                return;
        }
    }
}
