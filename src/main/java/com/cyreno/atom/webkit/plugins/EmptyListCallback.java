package com.cyreno.atom.webkit.plugins;

import base.Unit;
import bridge.model.JsCallback;
import functions.Action0;
import serialcore.EmptyAction;
import app.dispatch.ListUtils2;

import java.util.List;

/**
 * Both kind branches do the same thing: send the held callback an empty list with EmptyAction. So
 * every kind value behaves alike.
 */
public final class EmptyListCallback implements Action0 {
    public final JsCallback payload;
    public final int kind;

    public EmptyListCallback(JsCallback payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        JsCallback payload = this.payload;
        switch (this.kind) {
            case 0:
                List listOf = ListUtils2.listOf(new Unit[0]);
                EmptyAction emptyAction = EmptyAction.INSTANCE;
                payload.dispatch(listOf, emptyAction);
                return Unit.INSTANCE;
            default:
                List listOf2 = ListUtils2.listOf(new Unit[0]);
                EmptyAction emptyAction2 = EmptyAction.INSTANCE;
                payload.dispatch(listOf2, emptyAction2);
                return Unit.INSTANCE;
        }
    }
}
