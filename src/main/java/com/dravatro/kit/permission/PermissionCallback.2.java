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
    public final WebAppView view;
    public final int classId;
    
    public PermissionCallback(final WebAppView view, final int classId) {
        this.classId = classId;
        this.view = view;
    }
    
    public PermissionCallback(final EventJobHelper helper, final WebAppView view, final int classId) {
        this.classId = classId;
        this.view = view;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.classId) {
            case 1: {
                ((AppearanceStage)o).getClass();
                EventJobHelper.cancelEventJob(this.view, "PageEvent-" + ((AppearanceStage)o).getRawValue());
                return Unit.INSTANCE;
            }
            case 2: {
                ((JsCallback)o).getClass();
                final WebAppView webAppView = this.view;
                return EventJobHelper.startEventJob(webAppView, null, new EventPublisherCollector(webAppView, (JsCallback)o, null));
            }
            case 3: {
                EventJobHelper.cancelEventJob(this.view, (String)o);
                return Unit.INSTANCE;
            }
            case 4: {
                ((JsCallback)o).getClass();
                EventJobHelper.startEventJob(this.view, null, new SubscribeCoroutine((JsCallback)o, null));
                return Unit.INSTANCE;
            }
            case 5: {
                ((String)o).getClass();
                final Context context = this.view.getContext();
                WebViewActivity.Companion.getClass();
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("extra_url", (String)o));
                return Unit.INSTANCE;
            }
            case 6: {
                ((Boolean)o).getClass();
                UiDispatcher.run(new ActivityTask(coil3.network.k_2.g(this.view), false, 1));
                return Unit.INSTANCE;
            }
            case 7: {
                ((String)o).getClass();
                final Context context2 = this.view.getContext();
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String)o));
                intent.addFlags(268435456);
                context2.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 0: {
                ((String)o).getClass();
                final Context context3 = this.view.getContext();
                context3.getClass();
                final FragmentActivity activity = (FragmentActivity)context3;
                try {
                    final Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent2);
                }
                catch (Exception ex) {
                    activity.startActivity(new Intent("android.settings.SETTINGS"));
                }
                return Unit.INSTANCE;
            }
            case 8: {
                ((JsCallback)o).getClass();
                kotlinx.coroutines.e0_2.r(this.view.getCoroutineScope(), null, null, new FlowCollectorJob((JsCallback)o, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
