/*
 * Converts AdsECPMExtra to and from a structured encoding with four optional nullable elements:
 * slotID, platform and eCPM strings and an Integer amount. serialize tests each element on its own
 * before writing it. deserialize reads elements in any order, records each arrival in a four-bit
 * mask and passes that mask with all four values to the AdsECPMExtra constructor.
 */
package com.dravatro.kit.ad;

import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import app.core.ErrorUtils;
import generated.GeneratedPluginKt;
import generated.GeneratedSerializer;
import generated.IntSerializer;
import app.core.StringKeys;
import kotlinx.serialization.json.internal.a0_2;
import serial.Serializer;

public final class AdsECPMExtraSerializer implements GeneratedSerializer {
   public static final AdsECPMExtraSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      AdsECPMExtraSerializer serializer = new AdsECPMExtraSerializer();
      INSTANCE = serializer;
      // The element order sets the indices slotID 0, platform 1, eCPM 2 and amount 3, and the mask
      // bits 1, 2, 4 and 8 follow the same order.
      GeneratedPluginKt generatedDescriptor = new GeneratedPluginKt("com.dravatro.kit.ad.AdsECPMExtra", serializer, 4);
      generatedDescriptor.addElement("slotID", true);
      generatedDescriptor.addElement("platform", true);
      generatedDescriptor.addElement("eCPM", true);
      generatedDescriptor.addElement("amount", true);
      descriptor = generatedDescriptor;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final void serialize(a0_2 encoder, Object value) {
      AdsECPMExtra extra = (AdsECPMExtra)value;
      SerialDescriptor serialDescriptor = descriptor;
      a0_2 output = encoder.a(serialDescriptor);
      String slotID = extra.slotID;
      String platform = extra.platform;
      // eCPM is held and encoded as a string, while amount uses the Int serializer.
      String eCPM = extra.eCPM;
      Integer amount = extra.amount;
      // optional elements are written only when set or when defaults are encoded
      if (output.z(serialDescriptor) || slotID != null) {
         output.r(serialDescriptor, 0, (Serializer)StringKeys.INSTANCE, slotID);
      }

      if (output.z(serialDescriptor) || platform != null) {
         output.r(serialDescriptor, 1, (Serializer)StringKeys.INSTANCE, platform);
      }

      if (output.z(serialDescriptor) || eCPM != null) {
         output.r(serialDescriptor, 2, (Serializer)StringKeys.INSTANCE, eCPM);
      }

      if (output.z(serialDescriptor) || amount != null) {
         // amount is a boxed Integer, so a null amount is skipped here unless defaults are
         // encoded.
         output.r(serialDescriptor, 3, (Serializer)IntSerializer.INSTANCE, amount);
      }

      output.x(serialDescriptor);
   }

   @Override
   public final Serializer[] childSerializers() {
      StringKeys stringSerializer = StringKeys.INSTANCE;
      // Every child serializer is nullable and listed in element order.
      return new Serializer[]{AdapterFactories.nullable((Serializer)stringSerializer), AdapterFactories.nullable((Serializer)stringSerializer), AdapterFactories.nullable((Serializer)stringSerializer), AdapterFactories.nullable((Serializer)IntSerializer.INSTANCE)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      SerializersModuleHolder input = decoder.beginStructure(serialDescriptor);
      String slotID = null;
      String platform = null;
      String eCPM = null;
      Integer amount = null;
      // reading drops to 0 when the decoder reports -1, which ends the loop.
      byte reading = 1;
      // bit n is set once element n has been read
      int seenMask = 0;

      while(reading != 0) {
         int index = input.decodeElementIndex(serialDescriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        // An index other than 0 to 3 or -1 goes to i_2.d, and the method returns
                        // null.
                        com.google.android.material.internal.i_2.d(index);
                        return null;
                     }

                     // Each nullable read passes the value held so far as the previous value, and
                     // a repeated element sets its bit again.
                     amount = (Integer)input.decodeNullableSerializableElement(serialDescriptor, 3, (Serializer)IntSerializer.INSTANCE, amount);
                     seenMask |= 8;
                  } else {
                     eCPM = (String)input.decodeNullableSerializableElement(serialDescriptor, 2, (Serializer)StringKeys.INSTANCE, eCPM);
                     seenMask |= 4;
                  }
               } else {
                  platform = (String)input.decodeNullableSerializableElement(serialDescriptor, 1, (Serializer)StringKeys.INSTANCE, platform);
                  seenMask |= 2;
               }
            } else {
               slotID = (String)input.decodeNullableSerializableElement(serialDescriptor, 0, (Serializer)StringKeys.INSTANCE, slotID);
               seenMask |= 1;
            }
         } else {
            reading = 0;
         }
      }

      input.endStructure(serialDescriptor);
      // No required-field check is made here. For example, a payload with only eCPM and amount
      // gives mask 4 | 8 = 12, and slotID and platform stay null.
      return new AdsECPMExtra(seenMask, slotID, platform, eCPM, amount);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
