package com.dravatro.kit.account;

import app.model.UserInfo;
import bridge.model.JsCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.BooleanSerializer;

import java.util.Arrays;

/**
 * Forwards each emitted value to the JS callback. Kind decides the cast and the serializer, so a
 * value of the wrong type throws ClassCastException. Kinds 0 and 1 (tw.account.observeLogged and
 * observeUserInfo) are here; the others are kept in BridgeEventCollector.2.java until their areas
 * build.
 */
public final class BridgeEventCollector implements FlowCollector {
   public final int kind;
   public final JsCallback bridge;

   public BridgeEventCollector(JsCallback bridge, int kind) {
      this.kind = kind;
      this.bridge = bridge;
   }

   @Override
   public final Object emit(Object value, Continuation $completion) {
      switch (this.kind) {
         case 0:
            // Sends only whether the string is non-null, never the string itself.
            this.bridge.dispatch(Arrays.asList(new Boolean[]{(String)value != null}), BooleanSerializer.INSTANCE);
            return Unit.INSTANCE;
         case 1:
            this.bridge.dispatch(Arrays.asList(new UserInfo[]{(UserInfo)value}), BuiltinSerializersKt.getNullable(UserInfo.Companion.serializer()));
            return Unit.INSTANCE;
         default:
            throw new IllegalArgumentException("kind " + this.kind);
      }
   }
}
