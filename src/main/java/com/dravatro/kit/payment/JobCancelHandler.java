/*
 * Cancels coroutine jobs held in a ConcurrentHashMap that the constructor receives and keeps by
 * reference. It acts as a one-argument function whose behaviour is fixed by the mode given at
 * construction. Mode 0 expects a String id, and other modes expect a Throwable and sweep the whole
 * map.
 */
package com.dravatro.kit.payment;

import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

public final class JobCancelHandler implements Function1 {
    public final int mode;
    public final ConcurrentHashMap jobs;

    public JobCancelHandler(ConcurrentHashMap jobs, int mode) {
        this.mode = mode;
        this.jobs = jobs;
    }

    // mode 0 cancels and drops the job of one id; any other mode cancels all jobs
    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String id = (String) obj;
                // remove both fetches and drops the entry, so an id with no job, or one already
                // removed, cancels nothing.
                Job job = (Job) this.jobs.remove(id);
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                return Unit.INSTANCE;
            default:
                Throwable cause = (Throwable) obj;
                Collection<Job> values = this.jobs.values();
                for (Job runningJob : values) {
                    runningJob.getClass();
                    runningJob.cancel((CancellationException) null);
                }
                this.jobs.clear();
                return Unit.INSTANCE;
        }
    }
}
