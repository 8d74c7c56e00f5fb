/*
 * Holds one shared instance and two lazy values made through Preconditions.lazyOf, each built by
 * its initializer only when first read. The static block assigns all three once, when the class is
 * loaded.
 */
package app.lifecycle;

import app.provider.LazyInitializer;
import app.util2.Preconditions;

import com.cyreno.webappkit.center.SwitchProvider;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import app.lazy.LazyValue;

public final class CacheRegistry {
    public static final CacheRegistry INSTANCE;
    public static final LazyValue firstLazy;
    public static final LazyValue secondLazy;

    static {
        CacheRegistry cacheRegistry = new CacheRegistry();
        INSTANCE = cacheRegistry;
        firstLazy = Preconditions.lazyOf(new LazyInitializer(18));
        secondLazy = Preconditions.lazyOf(new SwitchProvider(25));
        new ReentrantLock();
        new LinkedHashMap();
    }
}
