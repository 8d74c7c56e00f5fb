package com.dravatro.kit.account;

import com.cyreno.webappkit.ActiveWebApp;

import bridge.model.JsCallback;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Forwards each emitted value to the JS callback. Kind decides the cast and the serializer, so a
 * value of the wrong type throws ClassCastException.
 */
public final class BridgeEventCollector implements FlowCollector<Object> {
   public final int kind;
   public final JsCallback bridge;

   public BridgeEventCollector(JsCallback bridge, int kind) {
      this.kind = kind;
      this.bridge = bridge;
   }

   @Override
   public final Object emit(Object value, Continuation $completion) {
      switch (this.kind) {
         case 13:
            // Each list element is encoded with the ActiveWebApp serializer.
            this.bridge.dispatch(Collections.singletonList((List)value), BuiltinSerializersKt.ListSerializer(ActiveWebApp.Companion.serializer()));
            return Unit.INSTANCE;
         // The other kinds (0-12, 14 and the default in the first commit) reach classes that do not
         // compile yet; they come back with them (BridgeEventCollector.2.java holds the first-commit form).
         default:
            throw new IllegalArgumentException("kind " + this.kind);
      }
   }
}
