/*
 * Starts a keyboard height observer for one JavaScript callback and returns a handle to it. Each
 * call launches a HeightObserver coroutine in the view's scope, reading the shared height flow.
 * The job goes into the jobs map under a new random UUID, and the UUID is returned as the result.
 * The map is the one KeyboardPlugin also gives to removeTrackingHeight, so the key is how that job
 * is later found.
 */
package com.cyreno.atom.webkit.plugins;

import bridge.model.JsCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

import com.cyreno.webappkit.views.WebAppView;

import java.util.LinkedHashMap;
import java.util.UUID;

public final class TrackingJobLauncher implements Function1 {
    public final WebAppView view;
    public final LinkedHashMap jobs;
    public final kotlinx.coroutines.flow.MutableStateFlow trackingFlow;
    public final KeyboardPlugin plugin;

    public TrackingJobLauncher(WebAppView webAppView, LinkedHashMap map, kotlinx.coroutines.flow.MutableStateFlow trackingFlow, KeyboardPlugin keyboardPlugin) {
        this.view = webAppView;
        this.jobs = map;
        this.trackingFlow = trackingFlow;
        this.plugin = keyboardPlugin;
    }

    @Override
    public final Object invoke(Object p1) {
        JsCallback callback = (JsCallback) p1;
        // A new UUID is made on every call, so registering the same callback twice gives two
        // separate jobs and two handles.
        UUID id = UUID.randomUUID();
        // Launching in the view's scope means every tracking job also ends when the view's scope
        // ends, even if it is never removed through its handle.
        Job job = BuildersKt.launch(this.view.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) HeightObserverKt.HeightObserver(this.trackingFlow, this.plugin, callback));
        this.jobs.put(id, job);
        return id;
    }
}
