/*
 * Drops one job entry from one group of MusicBridge's observers map when invoked, ignoring the
 * Throwable it receives.
 */
package com.dravatro.kit.music;

import java.util.concurrent.ConcurrentHashMap;


public final class RemoveJobAction implements kotlin.jvm.functions.Function1 {
    public final MusicBridge registry;
    public final String groupKey;
    public final String jobKey;

    public RemoveJobAction(MusicBridge registry, String groupKey, String jobKey) {
        this.registry = registry;
        this.groupKey = groupKey;
        this.jobKey = jobKey;
    }

    @Override
    public final Object invoke(Object obj) {
        ConcurrentHashMap jobs;
        Throwable cause = (Throwable) obj;
        // A missing group or missing jobKey is a no-op, and the group's map stays in observers
        // even after its last job is removed.
        jobs = (ConcurrentHashMap) this.registry.observers.get(this.groupKey);
        if (jobs != null) {
            jobs.remove(this.jobKey);
        }
        return kotlin.Unit.INSTANCE;
    }
}
