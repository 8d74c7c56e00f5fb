package tracking;

import android.content.Context;

import appcontext.AppContextHolder;

import com.zalledex.beebook.ServiceModule;

import zc.AppInfoHolder;

/**
 * Deferred lookup handed to a lazy holder, so the service registry is queried only on first use,
 * not when a field holding it is initialised.
 */
public final class LazyServiceProvider implements kotlin.jvm.functions.Function0<Object> {
    // Selects which service is resolved from the registry
    public final int kind;

    public LazyServiceProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and any unknown kind resolve AppInfo, 1 resolves DeviceInfo, and 2 to 4 resolve
        // Context.
        switch (this.kind) {
            case 0:
                return AppInfoHolder.appInfo;
            case 1:
                return new ServiceModule();
            case 2:
            case 3:
            case 4:
                return AppContextHolder.context;
            default:
                return AppInfoHolder.appInfo;
        }
    }
}
