/*
 * Receives map values and stores each as the latest snapshot on the storage: kind 0 writes the
 * manifests field and any other kind writes webApps, replacing the previous map outright rather
 * than merging. emit never suspends and returns Unit; a value that is not a Map fails the cast
 * with ClassCastException.
 */
package com.cyreno.atom.storage;

import java.util.Map;

import coroutines.SuspendContinuation;
import types.Unit;

public final class WebAppMapCollector implements kotlinx.coroutines.flow.h {
    public final int kind;
    public final WebAppStorage storage;

    public WebAppMapCollector(WebAppStorage storage, int kind) {
        this.kind = kind;
        this.storage = storage;
    }

    @Override
    public final Object emit(Object value, SuspendContinuation continuation) {
        switch (kind) {
            case 0: {
                Map map = (Map) value;
                WebAppStorage storage = this.storage;
                storage.manifests = map;
                return Unit.INSTANCE;
            }
            default: {
                Map map = (Map) value;
                WebAppStorage storage = this.storage;
                storage.webApps = map;
                return Unit.INSTANCE;
            }
        }
    }
}
