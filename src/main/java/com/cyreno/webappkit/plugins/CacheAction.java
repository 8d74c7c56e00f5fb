/*
 * Runs one of two actions on a BluetoothAdapterStatePlugin's adapterStateListeners, chosen by
 * kind: 0 wraps the map in a MapCache, any other value empties it.
 */
package com.cyreno.webappkit.plugins;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CacheAction implements Function0<Object> {

    public final int kind;
    public final BluetoothAdapterStatePlugin owner2;

    public CacheAction(BluetoothAdapterStatePlugin owner2, int kind) {
        this.kind = kind;
        this.owner2 = owner2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The MapCache keeps this same map, so a later clear also empties its entries.
                return new MapCache(this.owner2.adapterStateListeners);
            default:
                this.owner2.adapterStateListeners.clear();
                return Unit.INSTANCE;
        }
    }
}
