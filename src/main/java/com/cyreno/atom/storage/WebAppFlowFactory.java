/*
 * Builds an observable query over one table of the storage and wraps it for collection. Kind 0
 * takes the WebAppStore from getManifestDao and watches the WEBAPP table; any other kind takes the
 * WebAppManifestStore from getWebAppDao and watches WEBAPPMANIFEST.
 */
package com.cyreno.atom.storage;

import functions.Action0;
import roomflows.RoomFlowBuilder;
import storage.WebAppManifestStore;
import storage.WebAppStore;

public final class WebAppFlowFactory implements Action0 {
    public final int kind;
    public final WebAppStorage storage;

    public WebAppFlowFactory(WebAppStorage storage, int kind) {
        this.kind = kind;
        this.storage = storage;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        WebAppStorage storage = this.storage;
        androidx.room.coroutines.m_2 flow;
        switch (kind) {
            case 0:
                WebAppStore store = storage.getManifestDao();
                flow = RoomFlowBuilder.createFlow(
                        store.database,
                        new String[]{"WEBAPP"},
                        new androidx.compose.runtime.snapshots.a_2(store, 25));
                // The adapter kind is the opposite of the factory kind, so WEBAPP emissions go
                // through BundleIdentifierMapCollector and WEBAPPMANIFEST emissions through
                // ListToMapCollector.
                return new RoomFlowAdapter(flow, 1);
            default:
                WebAppManifestStore manifest = storage.getWebAppDao();
                flow = RoomFlowBuilder.createFlow(
                        manifest.database,
                        new String[]{"WEBAPPMANIFEST"},
                        new androidx.compose.runtime.snapshots.a_2(manifest, 27));
                return new RoomFlowAdapter(flow, 0);
        }
    }
}
