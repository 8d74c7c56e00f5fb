/*
 * Builds one of the stores over the shared database each time invoke runs: a KeyValueStore for
 * kind 0, a WebAppStore for kind 1 and a WebAppManifestStore for any other kind, so every call
 * returns a fresh instance.
 */
package com.cyreno.atom.storage;

import functions.Action0;
import storage.KeyValueStore;
import storage.WebAppManifestStore;
import storage.WebAppStore;

public final class WebAppDaoFactory implements Action0 {
    public final int kind;
    public final WebAppStorage_Impl database;

    public WebAppDaoFactory(WebAppStorage_Impl webAppStorage_Impl, int kind) {
        this.kind = kind;
        this.database = webAppStorage_Impl;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new KeyValueStore(database);
            case 1:
                return new WebAppStore(database);
            default:
                return new WebAppManifestStore(database);
        }
    }
}
