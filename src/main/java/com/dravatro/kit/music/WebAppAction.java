/*
 * Runs one of a fixed set of web app commands against a WebAppView, chosen by kind at
 * construction. Each command reads the view's context or posts work to the view. Kinds 3 and 11
 * return a Boolean and all others return Unit, so a caller must know which kind it built to read
 * the result.
 */
package com.dravatro.kit.music;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalledex.beebook.MainActivity;
import floating.FloatingHost;

import actions.ActionRunner;
import com.cyreno.atom.webkit.plugins.RouterPlugin;
import he.IntentResolver;
import tasks.FragmentTask;

import com.zalledex.beebook.jscore.WebPluginRegistrar;
import com.cyreno.atom.webkit.registry.LoginStateHolder;
import com.cyreno.webappkit.views.WebAppView;
import com.cyreno.atom.webkit.plugins.WebViewActionRunnable;

import kotlin.Unit;
import nowplaying.PlayerHub;
import kotlin.jvm.functions.Function0;

public final class WebAppAction implements Function0<Object> {
    public final int kind;
    public final WebAppView view;

    // Finishes the task of the activity behind the context, directly or through a wrapper
    private static void finishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
            return;
        }
        // Only one level of wrapping is looked through: a wrapper around another wrapper, or a
        // context with no activity behind it, finishes nothing.
        ContextWrapper contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
        Context baseContext = contextWrapper != null ? contextWrapper.getBaseContext() : null;
        Activity activity = baseContext instanceof Activity ? (Activity) baseContext : null;
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    public WebAppAction(WebAppView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    /**
     * The registrar argument is not stored, so this constructor behaves like the two-argument one.
     */
    public WebAppAction(WebPluginRegistrar registry, WebAppView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 only evaluates the context, the hub and its logger, then returns Unit;
                // the getClass calls throw NullPointerException if any of them is null.
                PlayerHub playerHub = PlayerHub.INSTANCE;
                this.view.getContext().getClass();
                playerHub.getClass();
                PlayerHub.logger.getClass();
                return Unit.INSTANCE;
            case 1:
                WebAppView webAppView = this.view;
                // Kinds 1 and 2 queue WebViewActionRunnable modes 1 and 0 on the view's message
                // queue, to run after 200 ms.
                webAppView.postDelayed(new WebViewActionRunnable(webAppView, 1), 200L);
                return Unit.INSTANCE;
            case 2:
                WebAppView webAppView2 = this.view;
                webAppView2.postDelayed(new WebViewActionRunnable(webAppView2, 0), 200L);
                return Unit.INSTANCE;
            case 3:
                LoginStateHolder loginStateHolder = LoginStateHolder.INSTANCE;
                this.view.getContext().getClass();
                loginStateHolder.getClass();
                // Reads the in-memory acceptance flag only; shared preferences are not consulted
                // here.
                return Boolean.valueOf(((Boolean) LoginStateHolder.privacyAccepted.getValue()).booleanValue());
            case 4:
                LoginStateHolder loginStateHolder2 = LoginStateHolder.INSTANCE;
                Context context = this.view.getContext();
                context.getClass();
                loginStateHolder2.getClass();
                // apply() writes the preference to disk in the background, and the in-memory flag
                // is set right after, so kind 3 sees true at once.
                context.getSharedPreferences("app_privacy", Context.MODE_PRIVATE).edit().putBoolean("privacy_policy_accepted", true).apply();
                LoginStateHolder.privacyAccepted.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                finishActivity(this.view.getContext());
                // Kind 5 finishes the task and then ends the whole process, unlike kind 8, which
                // only finishes the task.
                android.os.Process.killProcess(android.os.Process.myPid());
                return Unit.INSTANCE;
            case 6:
                RouterPlugin.logger.getClass();
                Fragment fragment = IntentResolver.findFragment(this.view);
                // Kind 6 locates the fragment hosting the view and hands it to ActionRunner inside
                // a FragmentTask.
                ActionRunner.run(new FragmentTask(fragment, true, 1));
                return Unit.INSTANCE;
            case 7:
                WebAppView webAppView3 = this.view;
                // Unlike kinds 1 and 2, mode 2 goes through ActionRunner with no delay.
                ActionRunner.run(new WebViewActionRunnable(webAppView3, 2));
                return Unit.INSTANCE;
            case 8:
                finishActivity(this.view.getContext());
                return Unit.INSTANCE;
            case 9:
                Context context2 = this.view.getContext();
                context2.getClass();
                // Kinds 9 and 10 do the same thing.
                WebPluginRegistrar.openAppStorePage(context2);
                return Unit.INSTANCE;
            case 10:
                Context context3 = this.view.getContext();
                context3.getClass();
                WebPluginRegistrar.openAppStorePage(context3);
                return Unit.INSTANCE;
            case 11:
                // True when some activity can handle a mailto SENDTO intent, meaning an email app
                // is reachable from this app.
                return Boolean.valueOf(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:")).resolveActivity(this.view.getContext().getPackageManager()) != null);
            default:
                Context context4 = this.view.getContext();
                // Every link in this chain may be absent, and any missing one ends the branch with
                // no change.
                MainActivity mainActivity = context4 instanceof MainActivity ? (MainActivity) context4 : null;
                if (mainActivity != null) {
                    FloatingHost floatingHost = (FloatingHost) mainActivity.floatingHost.getValue();
                    if (floatingHost != null) {
                        FragmentActivity webAppHost = floatingHost.getActivity();
                        Fragment floatingFragment = webAppHost.getSupportFragmentManager().findFragmentByTag("floating_webapp");
                        if (floatingFragment != null) {
                            FragmentManager supportFragmentManager = webAppHost.getSupportFragmentManager();
                            supportFragmentManager.getClass();
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.remove(floatingFragment);
                            // commit() schedules the removal on the fragment manager rather than
                            // performing it immediately.
                            transaction.commit();
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
