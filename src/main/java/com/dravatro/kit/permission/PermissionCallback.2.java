package com.dravatro.kit.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cyreno.atom.ui.WebViewActivity;
import com.cyreno.atom.ui.nav.fragment.PanModalContainerFragment;
import com.cyreno.atom.webkit.plugins.AppearanceStage;
import com.cyreno.atom.webkit.plugins.EventJobHelper;
import com.cyreno.atom.webkit.plugins.EventPublisherCollector;
import com.cyreno.atom.webkit.plugins.SubscribeCoroutine;
import com.cyreno.webappkit.plugins.FlowCollectorJob;
import com.cyreno.webappkit.plugins.PanModalResizePlugin;
import com.cyreno.webappkit.views.WebAppView;

import bridge.model.JsCallback;
import dispatch.UiDispatcher;
import display.Dimensions;
import functions.Callback1;
import logging.Logger;
import runtime.Unit;
import sheet.SheetDialog;
import uitask.ActivityTask;

public final class PermissionCallback implements Callback1 {
    // The fields and the first two constructors are in PermissionCallback.java.

    public PermissionCallback(final WebAppView view, final PanModalResizePlugin plugin) {
        this.classId = 9;
        this.view = view;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.classId) {
            default: {
                this.invoke(((Double)o).doubleValue());
                return Unit.INSTANCE;
            }
            // Kinds 0-5 and 7 are in PermissionCallback.java.
            case 6: {
                ((Boolean)o).getClass();
                UiDispatcher.run(new ActivityTask(coil3.network.k_2.g(this.view), false, 1));
                return Unit.INSTANCE;
            }
        }
    }
    
    private void invoke(final double n) {
        final Logger logger = PanModalResizePlugin.logger;
        logger.getClass();
        final String tag = logger.label;
        final Context context = this.view.getContext();
        FragmentActivity activity;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity)context;
        }
        else {
            activity = null;
        }
        if (activity != null) {
            final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            supportFragmentManager.getClass();
            final PanModalContainerFragment panContainer = PanModalResizePlugin.findPanModalContainer(supportFragmentManager);
            if (panContainer != null) {
                final int n2 = (int)(Dimensions.density * n);
                final Bundle arguments = panContainer.getArguments();
                Bundle arguments2;
                if ((arguments2 = arguments) == null) {
                    arguments2 = new Bundle();
                }
                arguments2.putInt("atom.ui.argument.pan.height", n2);
                panContainer.setArguments(arguments2);
                final Dialog dialog = panContainer.getDialog();
                SheetDialog sheetDialog;
                if (dialog instanceof SheetDialog) {
                    sheetDialog = (SheetDialog)dialog;
                }
                else {
                    sheetDialog = null;
                }
                if (sheetDialog != null) {
                    final BottomSheetBehavior behavior = sheetDialog.getBehavior();
                    if (behavior != null) {
                        behavior.l = n2;
                        behavior.J(n2);
                        behavior.K(3);
                    }
                }
                if (sheetDialog != null) {
                    final FrameLayout frameLayout = (FrameLayout)sheetDialog.findViewById(com.google.android.material.R$id.design_bottom_sheet);
                    if (frameLayout != null) {
                        final ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                        layoutParams.height = n2;
                        frameLayout.setLayoutParams(layoutParams);
                        frameLayout.requestLayout();
                    }
                }
                final View view = panContainer.getView();
                if (view != null) {
                    final ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                    layoutParams2.height = n2;
                    view.setLayoutParams(layoutParams2);
                    view.requestLayout();
                }
            }
            else {
                Log.e(tag, "未找到 PanModalContainerFragment", (Throwable)null);
            }
        }
        else {
            Log.e(tag, "cannot get FragmentActivity context", (Throwable)null);
        }
    }
}
