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
import serializers.IntSerializer;
import app.webplugin.WebAppPluginProvider;

import java.util.Iterator;
import java.util.List;

/**
 * Exposes "tw.panModal.resize" to the web app over the bridge. The call carries a single integer
 * argument, decoded as an Args1.
 */
public final class PanModalResizePlugin implements WebAppPluginProvider {

    public static final Logger logger = new Logger("🔍 PanModalResizePlugin");

    public static final PanModalResizePluginCompanion Companion = new PanModalResizePluginCompanion();

    @Override // webapp.WebAppPluginProvider
    public void register(final WebAppView webAppView) {
        PermissionCallback permissionCallback = new PermissionCallback(webAppView, this);
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        bridge.registerPlugin("tw.panModal.resize", new CallbackAdapter(permissionCallback, 6), Args1.Companion.serializer(IntSerializer.INSTANCE), 1);
    }

    // Depth-first search of the fragment tree for the first PanModalContainerFragment.
    public static final PanModalContainerFragment findPanModalContainer(FragmentManager fragmentManager) {
        Iterator it = ((List<Fragment>) fragmentManager.c.f()).iterator();
        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            // Each fragment is tested before its children are searched. A container is therefore
            // found ahead of any container nested inside it, and siblings are searched in list
            // order.
            if (fragment instanceof PanModalContainerFragment) {
                return (PanModalContainerFragment) fragment;
            }
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            childFragmentManager.getClass();
            // Only fragments that hold children are searched further. When nothing matches at any
            // depth, null comes back up to the caller.
            if (!childFragmentManager.c.f().isEmpty()) {
                PanModalContainerFragment panModalContainerFragmentFindPanModalContainer = findPanModalContainer(childFragmentManager);
                if (panModalContainerFragmentFindPanModalContainer != null) {
                    return panModalContainerFragmentFindPanModalContainer;
                }
            }
        }
        return null;
    }
}
