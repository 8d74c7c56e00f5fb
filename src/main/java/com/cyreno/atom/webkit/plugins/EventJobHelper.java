package com.cyreno.atom.webkit.plugins;

import com.cyreno.atom.webkit.events.WKWebView_EventDispatcherKt;
import com.cyreno.webkit.WKWebView;
import functions.Function1;
import app.webplugin.WebAppPluginProvider;

import java.util.UUID;

public abstract class EventJobHelper implements WebAppPluginProvider {
    /**
     * Launches dispatchFn in the view's coroutine scope and stores the job under id. A null id
     * gets a random UUID. Returns the id actually used.
     */
    public static String startEventJob(WKWebView view, String id, Function1 dispatchFn) {
        view.getClass();
        if (id == null) {
            id = UUID.randomUUID().toString();
            id.getClass();
        }
        // Any job already under this id is ended first, so one id never maps to two running jobs.
        cancelEventJob(view, id);
        EventJobBlock launchBlock = new EventJobBlock(dispatchFn, null);
        kotlinx.coroutines.v1_2 job = kotlinx.coroutines.e0_2.r(view.getCoroutineScope(), null, null, launchBlock, 3);
        WKWebView_EventDispatcherKt.getEventJobs(view).put(id, job);
        return id;
    }

    public static void cancelEventJob(WKWebView view, String id) {
        view.getClass();
        id.getClass();
        // The entry is removed before a(null) is called, so no stale entry stays. An unknown id
        // does nothing.
        kotlinx.coroutines.g1_2 job = (kotlinx.coroutines.g1_2) WKWebView_EventDispatcherKt.getEventJobs(view).remove(id);
        if (job != null) {
            job.a(null);
        }
    }
}
