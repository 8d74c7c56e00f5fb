/*
 * Holds shared sharing state: a singleton, a logger tagged "SharingCenter", and activityHolder,
 * computed by LazyValueFactory(10) on its first getValue.
 */
package com.dravatro.kit.social;

import com.dravatro.kit.payment.LazyValueFactory;
import logging.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SharingCenter {
    public static final SharingCenter INSTANCE = new SharingCenter();
    public static final Logger logger = new Logger("SharingCenter");
    public static final Lazy activityHolder = LazyKt.lazy(new LazyValueFactory(10));
}
