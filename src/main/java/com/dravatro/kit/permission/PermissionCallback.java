/*
 * A single Function1 that the web bridge calls, with its behaviour chosen by classId. Kind 0 opens
 * the app's system settings page, and kinds 1 and 3 cancel named event jobs. Kinds 2 and 4 start
 * event jobs from a JS callback, and kind 8 launches a FlowCollectorJob in the view's coroutine
 * scope. Kinds 5 and 7 open a URL in WebViewActivity or through an ACTION_VIEW intent, and kind 6
 * runs a FragmentTask. Every other value, including 9, resizes the pan-modal bottom sheet to the
 * given height. The argument's runtime type must match its kind, or the cast throws
 * ClassCastException.
 */
package com.dravatro.kit.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyreno.atom.ui.nav.fragment.PanModalContainerFragment;
import com.cyreno.webappkit.plugins.PanModalResizePlugin;
import logging.Logger;
import actions.ActionRunner;
import he.IntentResolver;
import tasks.FragmentTask;
import metrics.Dimensions;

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
    
    /**
     * Kind 0 is created by PermissionRegistry.attach for "tw.permission.setting".
     */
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

    /**
     * Always kind 9, which reaches the default branch; the plugin argument is not stored.
     */
    public PermissionCallback(final WebAppView view, final PanModalResizePlugin plugin) {
        this.classId = 9;
        this.view = view;
    }

    @Override
    public final Object invoke(final Object o) {
        // The getClass() calls on the argument throw NullPointerException for a null input before
        // any work is done.
        switch (this.classId) {
            case 1: {
                ((AppearanceStage)o).getClass();
                // The job name is "PageEvent-" plus the stage's raw value, so a stage with raw
                // value "appear" cancels "PageEvent-appear".
                EventJobHelper.cancelEventJob(this.view, "PageEvent-" + ((AppearanceStage)o).getRawValue());
                return Unit.INSTANCE;
            }
            case 2: {
                ((JsCallback)o).getClass();
                final WebAppView webAppView = this.view;
                // Unlike the other kinds, this returns startEventJob's own result instead of Unit.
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
                // The URL travels to WebViewActivity in the "extra_url" extra.
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("extra_url", (String)o));
                return Unit.INSTANCE;
            }
            case 6: {
                ((Boolean)o).getClass();
                ActionRunner.run(new FragmentTask(IntentResolver.findFragment(this.view), ((Boolean)o).booleanValue(), 1));
                return Unit.INSTANCE;
            }
            default: {
                // Unboxes the argument as a Double and passes it to the private resize method
                // below.
                this.invoke(((Double)o).doubleValue());
                return Unit.INSTANCE;
            }
            case 7: {
                ((String)o).getClass();
                final Context context2 = this.view.getContext();
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String)o));
                // FLAG_ACTIVITY_NEW_TASK lets the view's context start the activity even when it
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context2.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 8: {
                ((JsCallback)o).getClass();
                // Runs with the default start mode and no extra context, so it is cancelled
                // together with the view's coroutine scope.
                BuildersKt.launch(this.view.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectorJob((JsCallback)o)::invoke);
                return Unit.INSTANCE;
            }
            case 0: {
                ((String)o).getClass();
                final Context context3 = this.view.getContext();
                context3.getClass();
                // Throws ClassCastException when the view's context is not a FragmentActivity.
                final FragmentActivity activity = (FragmentActivity)context3;
                try {
                    // Opens this package's details screen; if starting it throws, the general
                    // settings screen is opened instead.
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

    /**
     * Resizes the open pan-modal sheet to n density-independent units. It does nothing except log
     * an error when the context is not a FragmentActivity or no PanModalContainerFragment is
     * found.
     */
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
                // Scales by screen density and truncates toward zero; for example, density 2.75
                // and n = 300.0 give 825 px.
                final int n2 = (int)(Dimensions.INSTANCE.getDensity() * n);
                final Bundle arguments = panContainer.getArguments();
                Bundle arguments2;
                // Reuses the fragment's existing arguments when present, so the other argument
                // keys are kept and only the height key is overwritten.
                if ((arguments2 = arguments) == null) {
                    arguments2 = new Bundle();
                }
                arguments2.putInt("atom.ui.argument.pan.height", n2);
                panContainer.setArguments(arguments2);
                final Dialog dialog = panContainer.getDialog();
                BottomSheetDialog sheetDialog;
                if (dialog instanceof BottomSheetDialog) {
                    sheetDialog = (BottomSheetDialog)dialog;
                }
                else {
                    sheetDialog = null;
                }
                if (sheetDialog != null) {
                    final BottomSheetBehavior behavior = sheetDialog.getBehavior();
                    if (behavior != null) {
                        behavior.setMaxHeight(n2);
                        behavior.setPeekHeight(n2);
                        // State 3 is BottomSheetBehavior.STATE_EXPANDED, applied after the max and
                        // peek heights are set to the same value so the sheet opens at exactly n2.
                        behavior.setState(3);
                    }
                }
                if (sheetDialog != null) {
                    // The design_bottom_sheet frame inside the dialog gets the same pixel height,
                    // and requestLayout applies it at once.
                    final FrameLayout frameLayout = (FrameLayout)sheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    if (frameLayout != null) {
                        final ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                        layoutParams.height = n2;
                        frameLayout.setLayoutParams(layoutParams);
                        frameLayout.requestLayout();
                    }
                }
                // The fragment's own root view is sized last; it is skipped when the view has not
                // been created.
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
