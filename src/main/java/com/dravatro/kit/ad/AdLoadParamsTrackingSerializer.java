/*
 * Converts the Tracking part of AdLoadParams to and from a structured encoding with three optional
 * nullable elements: a userId string, a sceneId string and a customParams JSON value. serialize
 * tests each element on its own before writing it. deserialize reads elements in any order and
 * marks each one in a bit mask. After the loop it creates a Tracking with the no-argument
 * constructor and assigns each field according to that mask.
 */
package com.dravatro.kit.ad;

import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import app.core.ErrorUtils;
import generated.GeneratedPluginKt;
import generated.GeneratedSerializer;
import app.core.StringKeys;
import app.json.JsonElementSerializer;
import app.json.JsonValue;
import kotlinx.serialization.json.internal.a0_2;
import serial.Serializer;

public final class AdLoadParamsTrackingSerializer implements GeneratedSerializer {
   public static final AdLoadParamsTrackingSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      AdLoadParamsTrackingSerializer serializer = new AdLoadParamsTrackingSerializer();
      INSTANCE = serializer;
      // The elements are ordered userId 0, sceneId 1 and customParams 2. These indices match the
      // writes, the child serializers and the mask bits 1, 2 and 4.
      GeneratedPluginKt generatedDescriptor = new GeneratedPluginKt("com.dravatro.kit.ad.AdLoadParams.Tracking", serializer, 3);
      generatedDescriptor.addElement("userId", true);
      generatedDescriptor.addElement("sceneId", true);
      generatedDescriptor.addElement("customParams", true);
      descriptor = generatedDescriptor;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final void serialize(a0_2 encoder, Object value) {
      Tracking tracking = (Tracking)value;
      SerialDescriptor serialDescriptor = descriptor;
      a0_2 output = encoder.a(serialDescriptor);
      String userId = tracking.userId;
      String sceneId = tracking.sceneId;
      JsonValue customParams = tracking.customParams;
      // optional elements are written only when set or when defaults are encoded
      if (output.z(serialDescriptor) || userId != null) {
         output.r(serialDescriptor, 0, (Serializer)StringKeys.INSTANCE, userId);
      }

      if (output.z(serialDescriptor) || sceneId != null) {
         output.r(serialDescriptor, 1, (Serializer)StringKeys.INSTANCE, sceneId);
      }

      if (output.z(serialDescriptor) || customParams != null) {
         output.r(serialDescriptor, 2, (Serializer)JsonElementSerializer.INSTANCE, customParams);
      }

      output.x(serialDescriptor);
   }

   @Override
   public final Serializer[] childSerializers() {
      StringKeys stringSerializer = StringKeys.INSTANCE;
      // Each child serializer is wrapped as nullable, because every field may hold null.
      return new Serializer[]{AdapterFactories.nullable((Serializer)stringSerializer), AdapterFactories.nullable((Serializer)stringSerializer), AdapterFactories.nullable((Serializer)JsonElementSerializer.INSTANCE)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      SerializersModuleHolder input = decoder.beginStructure(serialDescriptor);
      String sceneId = null;
      byte reading = 1;
      // bit n is set once element n has been read
      int seenMask = 0;
      String userId = null;
      JsonValue customParams = null;

      while(reading != 0) {
         int index = input.decodeElementIndex(serialDescriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     // An index other than 0 to 2 or -1 goes to i_2.d, and the method returns
                     // null.
                     com.google.android.material.internal.i_2.d(index);
                     return null;
                  }

                  // Each nullable read passes the value held so far as the previous value.
                  customParams = (JsonValue)input.decodeNullableSerializableElement(serialDescriptor, 2, (Serializer)JsonElementSerializer.INSTANCE, customParams);
                  seenMask |= 4;
               } else {
                  sceneId = (String)input.decodeNullableSerializableElement(serialDescriptor, 1, (Serializer)StringKeys.INSTANCE, sceneId);
                  seenMask |= 2;
               }
            } else {
               userId = (String)input.decodeNullableSerializableElement(serialDescriptor, 0, (Serializer)StringKeys.INSTANCE, userId);
               seenMask |= 1;
            }
         } else {
            reading = 0;
         }
      }

      input.endStructure(serialDescriptor);
      // Every field is assigned after construction, so whatever the constructor sets is
      // overwritten.
      Tracking tracking = new Tracking();
      // An element that was never read is set to null. For example, mask 5 means userId and
      // customParams were read, so sceneId becomes null.
      if ((seenMask & 1) == 0) {
         tracking.userId = null;
      } else {
         tracking.userId = userId;
      }

      if ((seenMask & 2) == 0) {
         tracking.sceneId = null;
      } else {
         tracking.sceneId = sceneId;
      }

      if ((seenMask & 4) == 0) {
         tracking.customParams = null;
      } else {
         tracking.customParams = customParams;
      }

      return tracking;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
