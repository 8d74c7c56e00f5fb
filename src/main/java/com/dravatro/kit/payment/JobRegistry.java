package com.dravatro.kit.payment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Single shared map of the payment processor registered for each channel. ConcurrentHashMap lets
 * several threads add and remove entries without extra locking.
 */
public final class JobRegistry {
    public static final JobRegistry INSTANCE = new JobRegistry();
    public static final ConcurrentHashMap<PaymentChannel, PaymentProcessor> processors = new ConcurrentHashMap<>();
}
