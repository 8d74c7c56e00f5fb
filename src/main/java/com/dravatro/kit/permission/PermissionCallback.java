package com.dravatro.kit.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.cyreno.atom.ui.WebViewActivity;
import com.cyreno.webappkit.views.WebAppView;
import com.cyreno.atom.webkit.plugins.AppearanceStage;
import com.cyreno.atom.webkit.plugins.EventJobHelper;
import com.cyreno.atom.webkit.plugins.EventPublisherCollector;
import com.cyreno.atom.webkit.plugins.SubscribeCoroutine;
import app.webplugin.WebAppPluginProvider;
import bridge.model.JsCallback;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.cyreno.webappkit.plugins.FlowCollectorJob;
import kotlin.jvm.functions.Function1;

public final class PermissionCallback implements Function1 {
    public final WebAppView view;
    public final int classId;
    
    public PermissionCallback(final WebAppView view, final int classId) {
        this.classId = classId;
        this.view = view;
    }
    
    // Taken by the event plugins (kinds 1-3, as EventJobHelper in the first commit) and by
    // LaunchWebAppPlugin (kind 4); the plugin itself is not kept.
    public PermissionCallback(final WebAppPluginProvider helper, final WebAppView view, final int classId) {
        this.classId = classId;
        this.view = view;
    }

    // The constructor taking a PanModalResizePlugin (kind 9) comes back with that plugin.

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
                return EventJobHelper.startEventJob(webAppView, null, new EventPublisherCollector(webAppView, (JsCallback)o));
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
            // The other kinds (6 and the default, the pan-modal resize, in the first commit) serve
            // plugins that do not compile yet; they come back with those plugins.
            default: {
                throw new IllegalArgumentException("kind " + this.classId);
            }
            case 7: {
                ((String)o).getClass();
                final Context context2 = this.view.getContext();
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String)o));
                intent.addFlags(268435456);
                context2.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 8: {
                ((JsCallback)o).getClass();
                BuildersKt.launch(this.view.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectorJob((JsCallback)o)::invoke);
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
        }
    }
}
