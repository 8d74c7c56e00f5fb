package com.dravatro.kit.payment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Single shared map of running jobs. ConcurrentHashMap lets several threads add and remove entries
 * without extra locking.
 */
public final class JobRegistry {
    public static final JobRegistry INSTANCE = new JobRegistry();
    public static final ConcurrentHashMap<PaymentChannel, PaymentProcessor> jobs = new ConcurrentHashMap<>();
}
