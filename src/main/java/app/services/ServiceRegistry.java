package app.services;

import app.lazy.LazyValue;

import app.util2.Preconditions;

public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    /**
     * Built by ServiceFactory type 1 on first access. The value may be null.
     */
    public static final LazyValue lazyService = Preconditions.lazy(new ServiceFactory(1));
}
