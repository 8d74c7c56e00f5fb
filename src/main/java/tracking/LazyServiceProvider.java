package tracking;

import android.content.Context;

import functions.Action0;

import kotlin.jvm.internal.Reflection;

import locator.ServiceLocator;

import platform.AppInfo;
import platform.DeviceInfo;

import registry.RegistryTarget;

/**
 * Deferred lookup handed to a lazy holder, so the service registry is queried only on first use,
 * not when a field holding it is initialised.
 */
public final class LazyServiceProvider implements Action0 {
    // Selects which service is resolved from the registry
    public final int kind;

    public LazyServiceProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and any unknown kind resolve AppInfo, 1 resolves DeviceInfo, and 2 to 4 resolve
        // Context. Each call uses whatever registry RegistryTarget.current holds at that moment.
        switch (this.kind) {
            case 0:
                return ((ServiceLocator) ((coil3.d_2) RegistryTarget.current.registry.instance).b).rootScope
                        .resolve(Reflection.getOrCreateKotlinClass(AppInfo.class), null);
            case 1:
                return ((ServiceLocator) ((coil3.d_2) RegistryTarget.current.registry.instance).b).rootScope
                        .resolve(Reflection.getOrCreateKotlinClass(DeviceInfo.class), null);
            case 2:
                return ((ServiceLocator) ((coil3.d_2) RegistryTarget.current.registry.instance).b).rootScope
                        .resolve(Reflection.getOrCreateKotlinClass(Context.class), null);
            case 3:
                return ((ServiceLocator) ((coil3.d_2) RegistryTarget.current.registry.instance).b).rootScope
                        .resolve(Reflection.getOrCreateKotlinClass(Context.class), null);
            case 4:
                return ((ServiceLocator) ((coil3.d_2) RegistryTarget.current.registry.instance).b).rootScope
                        .resolve(Reflection.getOrCreateKotlinClass(Context.class), null);
            default:
                return ((ServiceLocator) ((coil3.d_2) RegistryTarget.current.registry.instance).b).rootScope
                        .resolve(Reflection.getOrCreateKotlinClass(AppInfo.class), null);
        }
    }
}
