/*
 * Registers tw.panModal.resize, which takes one int. Its handler is a PermissionCallback built
 * with the view and this plugin and wrapped in a CallbackAdapter. A static helper searches a
 * fragment tree depth-first for the first PanModalContainerFragment.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import bridge.model.Args1;
import com.dravatro.kit.permission.PermissionCallback;
import com.cyreno.atom.ui.nav.fragment.PanModalContainerFragment;
import com.cyreno.webappkit.views.WebAppView;
import logging.Logger;
import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.webplugin.WebAppPluginProvider;

import java.util.Iterator;
import java.util.List;

public final class PanModalResizePlugin implements WebAppPluginProvider {

    public static final Logger logger = new Logger("🔍 PanModalResizePlugin");

    public static final PanModalResizePluginCompanion Companion = new PanModalResizePluginCompanion();

    @Override // webapp.WebAppPluginProvider
    public void attach(final WebAppView webAppView) {
        PermissionCallback permissionCallback = new PermissionCallback(webAppView, this);
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        bridge.registerPlugin("tw.panModal.resize", new CallbackAdapter(permissionCallback, 6), Args1.Companion.serializer(BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE)), 1);
    }

    // Depth-first search of the fragment tree for the first PanModalContainerFragment.
    public static final PanModalContainerFragment findPanModalContainer(FragmentManager fragmentManager) {
        // Fragments are visited in the manager's list order, and each one is tested before its
        // children. With [A whose child C is a container, B a container], C is returned, not B.
        Iterator it = fragmentManager.getFragments().iterator();
        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            if (fragment instanceof PanModalContainerFragment) {
                return (PanModalContainerFragment) fragment;
            }
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            // getClass throws NullPointerException if the child manager is null.
            childFragmentManager.getClass();
            // Skipping empty child managers avoids a recursive call that could only return null.
            if (!childFragmentManager.getFragments().isEmpty()) {
                PanModalContainerFragment panModalContainerFragmentFindPanModalContainer = findPanModalContainer(childFragmentManager);
                if (panModalContainerFragmentFindPanModalContainer != null) {
                    return panModalContainerFragmentFindPanModalContainer;
                }
            }
        }
        // Null means there is no container anywhere in the tree, so callers must check for it.
        return null;
    }
}
