/*
 * Converts LoadAdResult, an AdAction and a JSON data value, to and from a structured encoding with
 * two elements. The action serializer is not stored here; it is taken from the lazy holder at
 * LoadAdResult.$childSerializers[0] each time it is used, while data always goes through
 * JsonElementSerializer. deserialize reads both elements in any order and passes a bit mask of
 * what arrived to the LoadAdResult constructor.
 */
package com.dravatro.kit.ad;

import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import app.core.ErrorUtils;
import generated.GeneratedPluginKt;
import generated.GeneratedSerializer;
import app.json.JsonElementSerializer;
import app.json.JsonValue;
import kotlinx.serialization.json.internal.a0_2;
import runtime.LazyHolder;
import serial.Serializer;

public final class LoadAdResultSerializer implements GeneratedSerializer {
   public static final LoadAdResultSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      LoadAdResultSerializer serializer = new LoadAdResultSerializer();
      INSTANCE = serializer;
      GeneratedPluginKt generatedDescriptor = new GeneratedPluginKt("com.dravatro.kit.ad.LoadAdResult", serializer, 2);
      generatedDescriptor.addElement("action", false);
      // The indices are action 0 and data 1, matching the mask bits 1 and 2.
      generatedDescriptor.addElement("data", false);
      descriptor = generatedDescriptor;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final void serialize(a0_2 encoder, Object value) {
      LoadAdResult result = (LoadAdResult)value;
      SerialDescriptor serialDescriptor = descriptor;
      a0_2 output = encoder.a(serialDescriptor);
      // Both elements are written every time, with no check for defaults or null.
      output.s(serialDescriptor, 0, (Serializer)LoadAdResult.$childSerializers[0].getValue(), result.action);
      output.s(serialDescriptor, 1, (Serializer)JsonElementSerializer.INSTANCE, result.data);
      output.x(serialDescriptor);
   }

   @Override
   public final Serializer[] childSerializers() {
      return new Serializer[]{(Serializer)LoadAdResult.$childSerializers[0].getValue(), (Serializer)JsonElementSerializer.INSTANCE};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      SerializersModuleHolder input = decoder.beginStructure(serialDescriptor);
      // The holder array is read once, but the action serializer is resolved from it only when
      // index 0 arrives.
      LazyHolder[] childSerializers = LoadAdResult.$childSerializers;
      AdAction action = null;
      byte reading = 1;
      // bit n is set once element n has been read
      int seenMask = 0;
      JsonValue data = null;

      while(reading != 0) {
         int index = input.decodeElementIndex(serialDescriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  // An index other than 0, 1 or -1 goes to i_2.d, and the method returns null.
                  com.google.android.material.internal.i_2.d(index);
                  return null;
               }

               // data is decoded as a non-null serializable element, with the current value passed
               // as the previous one.
               data = (JsonValue)input.decodeSerializableElement(serialDescriptor, 1, (Serializer)JsonElementSerializer.INSTANCE, data);
               seenMask |= 2;
            } else {
               Serializer actionSerializer = (Serializer)childSerializers[0].getValue();
               action = (AdAction)input.decodeSerializableElement(serialDescriptor, 0, actionSerializer, action);
               seenMask |= 1;
            }
         } else {
            reading = 0;
         }
      }

      input.endStructure(serialDescriptor);
      // No missing-field check is made here. For example, if only action was read, the mask is 1
      // and it goes to the constructor with data left null.
      return new LoadAdResult(seenMask, action, data);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
