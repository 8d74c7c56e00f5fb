package com.cyreno.webappkit.plugins;

import functions.Action0;
import stdlib.Unit;

/**
 * Kind 0 wraps the listener map in a MapCache. Any other kind clears the listeners and returns
 * Unit.
 */
public final class CacheAction implements Action0 {

    public final int kind;
    public final BluetoothPlugin owner2;

    public CacheAction(BluetoothPlugin owner2, int kind) {
        this.kind = kind;
        this.owner2 = owner2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // MapCache keeps this same map instance, so a later clear through the other kind
                // empties it too.
                return new MapCache(this.owner2.adapterStateListeners);
            default:
                this.owner2.adapterStateListeners.clear();
                return Unit.INSTANCE;
        }
    }
}
