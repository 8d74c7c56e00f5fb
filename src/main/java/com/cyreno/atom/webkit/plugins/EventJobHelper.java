/*
 * Keeps one coroutine job per id for a WKWebView. startEventJob cancels any job already stored
 * under the id, launches a new one in the view's coroutine scope, and records it in the view's
 * event-job map. cancelEventJob removes the job for an id and cancels it, so the two must use the
 * same id string.
 */
package com.cyreno.atom.webkit.plugins;

import com.cyreno.atom.webkit.events.WKWebView_EventDispatcherKt;
import com.cyreno.webkit.WKWebView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import app.webplugin.WebAppPluginProvider;

import java.util.UUID;

public abstract class EventJobHelper implements WebAppPluginProvider {
    public static String startEventJob(WKWebView view, String id, Function1 dispatchFn) {
        view.getClass();
        // A null id gets a fresh random UUID. It is returned so the caller can later cancel the
        // job.
        if (id == null) {
            id = UUID.randomUUID().toString();
            id.getClass();
        }
        // Cancelling first means that reusing an id stops the previous job, instead of overwriting
        // its map entry and leaving it running untracked.
        cancelEventJob(view, id);
        LaunchBlockLambda launchBlock = new LaunchBlockLambda(dispatchFn);
        Job job = BuildersKt.launch(view.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) launchBlock);
        WKWebView_EventDispatcherKt.getEventJobs(view).put(id, job);
        return id;
    }

    public static void cancelEventJob(WKWebView view, String id) {
        view.getClass();
        id.getClass();
        // The job is removed before it is cancelled, so the map never keeps a cancelled job, and
        // an unknown id does nothing.
        Job job = (Job) WKWebView_EventDispatcherKt.getEventJobs(view).remove(id);
        if (job != null) {
            job.cancel(null);
        }
    }
}
