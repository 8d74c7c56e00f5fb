package com.dravatro.kit.payment;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.g1_2;
import nf.l_2;
import ze.m0_2;

/**
 * Cancels jobs held in the given map. mode decides whether one job or every job is cancelled.
 */
public final class JobCancelHandler implements l_2 {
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
                // Remove comes before cancel, so a repeated or unknown id finds nothing and does
                // nothing.
                g1_2 job = (g1_2) this.jobs.remove(id);
                if (job != null) {
                    job.a(null);
                }
                return m0_2.INSTANCE;
            default:
                Throwable cause = (Throwable) obj;
                Collection<g1_2> values = this.jobs.values();
                for (g1_2 runningJob : values) {
                    runningJob.getClass();
                    runningJob.a(null);
                }
                // Clearing after the loop leaves the map empty for later calls.
                this.jobs.clear();
                return m0_2.INSTANCE;
        }
    }
}
