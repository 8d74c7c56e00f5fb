/*
 * Keeps observer entries in QueryObserverRegistry.observers in step with a shared concurrent key
 * set, acting as a function whose behaviour is chosen by variant. Variant 0 takes one key string
 * and removes it from both the observers and the set. Any other variant ignores its Throwable
 * argument, removes every key still in the set from the observers, and then empties the set. Both
 * variants return Unit.
 */
package com.cyreno.webappkit.plugins;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheKeyRemover implements kotlin.jvm.functions.Function1 {

    public final int variant;
    public final ConcurrentHashMap.KeySetView keys;

    public CacheKeyRemover(ConcurrentHashMap.KeySetView keySetView, int i) {
        this.variant = i;
        this.keys = keySetView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ConcurrentHashMap.KeySetView keySetView = this.keys;
        switch (i) {
            case 0: {
                String str = (String) obj;
                // getClass() on a null key throws NullPointerException before anything is removed.
                str.getClass();
                QueryObserverRegistry.INSTANCE.getClass();
                QueryObserverRegistry.observers.remove(str);
                keySetView.remove(str);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The Throwable is cast but never read; this case acts the same for any argument.
                Throwable it = (Throwable) obj;
                keySetView.getClass();
                Iterator it2 = keySetView.iterator();
                while (it2.hasNext()) {
                    Object obj2 = it2.next();
                    String str2 = (String) obj2;
                    QueryObserverRegistry registry = QueryObserverRegistry.INSTANCE;
                    str2.getClass();
                    registry.getClass();
                    QueryObserverRegistry.observers.remove(str2);
                }
                // The set is emptied only after the loop, so every key it held is first removed
                // from the observers.
                keySetView.clear();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
