package com.cyreno.atom.webkit.plugins;

import bridge.model.JsCallback;
import functions.Callback1;

import com.cyreno.webappkit.views.WebAppView;

import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * Starts one tracking job per JS callback. The caller gets a fresh random UUID as the handle for
 * that job.
 */
public final class TrackingJobLauncher implements Callback1 {
    public final WebAppView view;
    public final LinkedHashMap jobs;
    public final kotlinx.coroutines.flow.z0_2 trackingFlow;
    public final KeyboardPlugin plugin;

    public TrackingJobLauncher(WebAppView webAppView, LinkedHashMap map, kotlinx.coroutines.flow.z0_2 trackingFlow, KeyboardPlugin keyboardPlugin) {
        this.view = webAppView;
        this.jobs = map;
        this.trackingFlow = trackingFlow;
        this.plugin = keyboardPlugin;
    }

    @Override
    public final Object invoke(Object p1) {
        JsCallback callback = (JsCallback) p1;
        UUID id = UUID.randomUUID();
        kotlinx.coroutines.v1_2 job = kotlinx.coroutines.e0_2.r(this.view.getCoroutineScope(), null, null,
                new TrackingHeightJob(this.trackingFlow, this.plugin, callback, null), 3);
        // The map is the one KeyboardPlugin also gives the removeTrackingHeight handler, so the id
        // is the only key back to the job.
        this.jobs.put(id, job);
        return id;
    }
}
