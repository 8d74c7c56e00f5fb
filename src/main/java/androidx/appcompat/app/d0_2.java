package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyreno.webappkit.plugins.BlueAdapterState;
import com.cyreno.webappkit.plugins.MapCache;

import bridge.model.JsCallback;

import java.util.Collections;

/**
 * Missing merged receiver (d0_2); kind 2 is the Bluetooth adapter state receiver of a MapCache:
 * each STATE_CHANGED broadcast goes to every listener callback as {available}.
 */
public final class d0_2 extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public d0_2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (kind != 2) {
            throw new IllegalArgumentException("kind " + kind);
        }
        // BluetoothAdapter.STATE_ON is 12; every other state reports the adapter as unavailable.
        boolean available = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1) == 12;
        for (Object callback : ((MapCache) owner).entries.values()) {
            ((JsCallback) callback).dispatch(Collections.singletonList(new BlueAdapterState(available)), BlueAdapterState.Companion.serializer());
        }
    }
}
