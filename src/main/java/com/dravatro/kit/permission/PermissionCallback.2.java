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

    @Override
    public final Object invoke(final Object o) {
        switch (this.classId) {
            // Kinds 0-5 and 7 are in PermissionCallback.java.
            case 6: {
                ((Boolean)o).getClass();
                UiDispatcher.run(new ActivityTask(coil3.network.k_2.g(this.view), false, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
