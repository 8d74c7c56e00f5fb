package com.cyreno.webappkit.plugins;

import bridge.model.JsCallback;
import app.dispatch.ListUtils2;
import functions.Action0;
import serializers.IntValueSerializer;
import stdlib.Unit;

import java.util.List;

/**
 * Sends the source's actionId to JS as a one-element int list.
 */
public final class IndexSelectionAction implements Action0 {

    public final int kind;
    public final JsCallback sender;
    public final SelectionAction source;

    public IndexSelectionAction(JsCallback sender, SelectionAction source, int kind) {
        this.kind = kind;
        this.sender = sender;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Both branches send the same payload, so kind does not change the result.
        switch (this.kind) {
            case 0: {
                List ids = ListUtils2.asList(new Integer[]{this.source.actionId});
                this.sender.dispatch(ids, IntValueSerializer.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                List ids = ListUtils2.asList(new Integer[]{this.source.actionId});
                this.sender.dispatch(ids, IntValueSerializer.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
