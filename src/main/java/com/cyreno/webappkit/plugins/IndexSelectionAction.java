/*
 * Sends the id of an Action back through a JsCallback as a one-element list of integers when
 * invoked. Both kind branches read source.getId(), dispatch that list with the built-in Int
 * serializer and return Unit.
 */
package com.cyreno.webappkit.plugins;

import bridge.model.JsCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import java.util.Arrays;

import java.util.List;

public final class IndexSelectionAction implements Function0 {

    public final int kind;
    public final JsCallback sender;
    public final Action source;

    public IndexSelectionAction(JsCallback sender, Action source, int kind) {
        this.kind = kind;
        this.sender = sender;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Arrays.asList gives a fixed-size list, e.g. [7] for id 7.
                List ids = Arrays.asList(new Integer[]{this.source.getId()});
                this.sender.dispatch(ids, BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE));
                return Unit.INSTANCE;
            }
            default: {
                List ids = Arrays.asList(new Integer[]{this.source.getId()});
                this.sender.dispatch(ids, BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE));
                return Unit.INSTANCE;
            }
        }
    }
}
