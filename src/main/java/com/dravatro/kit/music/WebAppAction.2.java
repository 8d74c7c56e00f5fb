package com.dravatro.kit.music;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.l1_2;
import androidx.fragment.app.q0_2;

import com.zalledex.beebook.MainActivity;
import com.zalledex.beebook.jscore.WebPluginRegistrar;
import com.cyreno.atom.webkit.plugins.RouterPlugin;
import com.cyreno.atom.webkit.plugins.WebViewActionRunnable;
import com.cyreno.atom.webkit.registry.LoginStateHolder;
import com.cyreno.webappkit.views.WebAppView;

import floating.FloatingHost;
import media.PlayerHub;
import tasks.FragmentTask;
import threads.MainThread;
import ze.m0_2;

/**
 * Each kind runs one action against the view's context. Cases 9 and 10 behave the same.
 */
public final class WebAppAction implements nf.a_2 {
    // The fields, finishActivity and the constructors are in WebAppAction.java.

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Cases 0-5 and 8-11 are in WebAppAction.java.
            case 6:
                RouterPlugin.log.getClass();
                l0_2 fragment = coil3.network.k_2.g(this.view);
                // Work on the fragment found for this view is posted to the main thread.
                MainThread.run(new FragmentTask(fragment, true, 1));
                return m0_2.INSTANCE;
            case 7:
                WebAppView webAppView3 = this.view;
                MainThread.run(new WebViewActionRunnable(webAppView3, 2));
                return m0_2.INSTANCE;
            default:
                Context context4 = this.view.getContext();
                // Acts only when the view's context is MainActivity itself. Wrapped contexts, a
                // missing host and a missing tagged fragment all do nothing.
                MainActivity mainActivity = context4 instanceof MainActivity ? (MainActivity) context4 : null;
                if (mainActivity != null) {
                    FloatingHost floatingHost = (FloatingHost) mainActivity.floatingHost.getValue();
                    if (floatingHost != null) {
                        q0_2 webAppHost = floatingHost.activity;
                        // The floating fragment is looked up by the tag "floating_webapp".
                        l0_2 floatingFragment = webAppHost.getSupportFragmentManager().E("floating_webapp");
                        if (floatingFragment != null) {
                            l1_2 supportFragmentManager = webAppHost.getSupportFragmentManager();
                            supportFragmentManager.getClass();
                            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
                            transaction.h(floatingFragment);
                            transaction.f(false);
                        }
                    }
                }
                return m0_2.INSTANCE;
        }
    }
}
