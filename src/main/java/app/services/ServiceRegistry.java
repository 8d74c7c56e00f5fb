/*
 * lazyService runs ServiceFactory type 1 on first access, which yields the vibrator manager
 * service or null.
 */
package app.services;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    public static final Lazy lazyService = LazyKt.lazy(new ServiceFactory(1));
}
