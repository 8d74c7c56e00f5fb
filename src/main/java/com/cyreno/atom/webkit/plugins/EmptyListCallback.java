/*
 * Answers a JavaScript callback with an empty result when invoked as a no-argument Kotlin
 * function. The stored kind picks a switch branch, but every branch sends the same empty list and
 * returns Unit. So the callback always gets an empty list, whatever kind it was built with.
 */
package com.cyreno.atom.webkit.plugins;

import kotlin.Unit;
import bridge.model.JsCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.List;

public final class EmptyListCallback implements Function0 {
    public final JsCallback payload;
    public final int kind;

    public EmptyListCallback(JsCallback payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // The payload is read once here and used by whichever branch runs.
        JsCallback payload = this.payload;
        switch (this.kind) {
            case 0:
                // This sends an empty list of Unit, encoded with Unit's built-in serializer.
                List listOf = CollectionsKt.listOf(new Unit[0]);
                KSerializer emptyAction = BuiltinSerializersKt.serializer(Unit.INSTANCE);
                payload.dispatch(listOf, emptyAction);
                return Unit.INSTANCE;
            default:
                List listOf2 = CollectionsKt.listOf(new Unit[0]);
                KSerializer emptyAction2 = BuiltinSerializersKt.serializer(Unit.INSTANCE);
                payload.dispatch(listOf2, emptyAction2);
                return Unit.INSTANCE;
        }
    }
}
