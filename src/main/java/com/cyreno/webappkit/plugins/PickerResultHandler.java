package com.cyreno.webappkit.plugins;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import app.result.ResultCallback;

import java.util.List;

/**
 * Hands a picker result to the fragment's resultCallback. The type picks how the result object is
 * read: 0 reads it as a List, and any other type reads it as a Uri.
 */
public final class PickerResultHandler implements ResultCallback {
    public final int type;
    public final PermissionRequestFragment fragment;

    public PickerResultHandler(PermissionRequestFragment permissionRequestFragment, int type) {
        this.type = type;
        this.fragment = permissionRequestFragment;
    }

    // Type 0 delivers a list of picked items, any other type a single Uri; the fragment removes itself afterwards.
    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                // getClass() throws NullPointerException on a null list before the callback runs.
                list.getClass();
                PermissionRequestFragment permissionRequestFragment = this.fragment;
                permissionRequestFragment.resultCallback.invoke(list);
                FragmentManager parentFragmentManager = permissionRequestFragment.getParentFragmentManager();
                parentFragmentManager.getClass();
                // The callback has already been invoked before this transaction is built on the
                // parent fragment manager.
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(parentFragmentManager);
                transaction.h(permissionRequestFragment);
                transaction.f(true);
                return;
            default:
                // A result that is not a Uri throws ClassCastException here, before the callback
                // runs.
                Uri uri = (Uri) obj;
                PermissionRequestFragment permissionRequestFragment2 = this.fragment;
                permissionRequestFragment2.resultCallback.invoke(com.bytedance.sdk.openadsdk.g0_2.t(uri));
                FragmentManager parentFragmentManager2 = permissionRequestFragment2.getParentFragmentManager();
                parentFragmentManager2.getClass();
                androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(parentFragmentManager2);
                transaction2.h(permissionRequestFragment2);
                transaction2.f(true);
                return;
        }
    }
}
