/*
 * Converts AdDestroyParams, an id and a type string, to and from a structured encoding with a
 * two-element descriptor. serialize writes both strings in index order. deserialize collects them
 * in any order the decoder reports, tracks each arrival in a bit mask and builds the object only
 * when both bits are set.
 */
package com.dravatro.kit.ad;

import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import app.core.ErrorUtils;
import generated.GeneratedPluginKt;
import generated.GeneratedSerializer;
import app.core.StringKeys;
import kotlinx.serialization.json.internal.a0_2;
import serial.Serializer;

public final class AdDestroyParamsSerializer implements GeneratedSerializer {
   public static final AdDestroyParamsSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      AdDestroyParamsSerializer serializer = new AdDestroyParamsSerializer();
      INSTANCE = serializer;
      GeneratedPluginKt generatedDescriptor = new GeneratedPluginKt("com.dravatro.kit.ad.AdDestroyParams", serializer, 2);
      generatedDescriptor.addElement("id", false);
      // The element order fixes id at index 0 and type at index 1. The deserialize branches and
      // the mask bits 1 and 2 depend on this order.
      generatedDescriptor.addElement("type", false);
      descriptor = generatedDescriptor;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final void serialize(a0_2 encoder, Object value) {
      AdDestroyParams params = (AdDestroyParams)value;
      SerialDescriptor serialDescriptor = descriptor;
      a0_2 output = encoder.a(serialDescriptor);
      String id = params.id;
      String type = params.type;
      output.w(serialDescriptor, 0, id);
      output.w(serialDescriptor, 1, type);
      output.x(serialDescriptor);
   }

   @Override
   public final Serializer[] childSerializers() {
      return new Serializer[]{(Serializer)StringKeys.INSTANCE, (Serializer)StringKeys.INSTANCE};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      SerializersModuleHolder input = decoder.beginStructure(serialDescriptor);
      byte reading = 1;
      // bit n is set once element n has been read
      int seenMask = 0;
      String id = null;
      String type = null;

      while(reading != 0) {
         int index = input.decodeElementIndex(serialDescriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  // An index other than 0, 1 or -1 goes to i_2.d, and the method returns null.
                  com.google.android.material.internal.i_2.d(index);
                  return null;
               }

               // A repeated element overwrites the earlier value and sets the same bit again.
               type = input.decodeStringElement(serialDescriptor, 1);
               seenMask |= 2;
            } else {
               id = input.decodeStringElement(serialDescriptor, 0);
               seenMask |= 1;
            }
         } else {
            reading = 0;
         }
      }

      input.endStructure(serialDescriptor);
      // both elements are required
      int requiredMask = seenMask & 3;
      if (3 != requiredMask) {
         // For example, a payload with only id gives mask 1, so the check fails and
         // throwMissingFieldException receives mask 1, the expected mask 3 and the descriptor. The
         // throw null after it runs only if that call returns.
         ErrorUtils.throwMissingFieldException(seenMask, 3, descriptor);
         throw null;
      } else {
         // The object is built only after both were seen.
         AdDestroyParams params = new AdDestroyParams(id, type);
         return params;
      }
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
