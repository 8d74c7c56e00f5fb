package com.dravatro.kit.account;

import com.cyreno.atom.webkit.events.MiniAppEvent;
import com.cyreno.webappkit.ActiveWebApp;

import app.model.UserInfo;
import bridge.model.JsCallback;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.StringCompanionObject;
import java.util.List;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.Unit;

/**
 * Forwards each emitted value to the JS callback. Kind decides the cast and the serializer, so a
 * value of the wrong type throws ClassCastException.
 */
public final class BridgeEventCollector implements kotlinx.coroutines.flow.FlowCollector {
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
            this.bridge.dispatch(CollectionsKt.listOf(new Boolean[]{(String)value != null}), BooleanSerializer.INSTANCE);
            return Unit.INSTANCE;
         case 1:
            this.bridge.dispatch(CollectionsKt.listOf(new UserInfo[]{(UserInfo)value}), BuiltinSerializersKt.getNullable(UserInfo.Companion.serializer()));
            return Unit.INSTANCE;
         case 8:
            this.bridge.dispatch(CollectionsKt.listOf(new String[]{((MiniAppEvent)value).getRawValue()}), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            return Unit.INSTANCE;
         case 9:
            // Sends the raw value and the JSON data as a two-element string list; case 10 does the
            // same.
            bridge.dispatch(CollectionsKt.listOf(new String[]{((MiniAppEvent)value).getRawValue(), ((MiniAppEvent)value).getJsonData()}), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)));
            return Unit.INSTANCE;
         case 10:
            bridge.dispatch(CollectionsKt.listOf(new String[]{((MiniAppEvent)value).getRawValue(), ((MiniAppEvent)value).getJsonData()}), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)));
            return Unit.INSTANCE;
         case 13:
            // Each list element is encoded with the ActiveWebApp serializer.
            this.bridge.dispatch(CollectionsKt.listOf(new List[]{(List)value}), BuiltinSerializersKt.ListSerializer(ActiveWebApp.Companion.serializer()));
            return Unit.INSTANCE;
         // The other kinds (2-7, 11, 12, 14 and the default in the first commit) collect flows of kits
         // that do not compile yet; they come back with those kits (BridgeEventCollector.2.java).
         default:
            throw new IllegalArgumentException("kind " + this.kind);
      }
   }
}
