/*
 * Encodes and decodes SmsLoginParams as a structure of two string elements, code at index 0 and
 * phone at index 1. The static block creates the singleton and the descriptor naming both
 * elements. Deserialize and serialize both rely on those indices, so the order in which elements
 * are added fixes the layout. Deserialize takes elements in whatever order the decoder reports
 * them and records which ones arrived in a bitmask. It then passes that mask to the SmsLoginParams
 * constructor along with both values.
 */
package com.dravatro.kit.account;

import com.google.android.material.internal.i_2;

import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import core.GeneratedSerializer;
import app.core.StringKeys;
import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import kotlinx.serialization.json.internal.a0_2;
import serialization.Serializer;

public final class SmsLoginParamsSerializer implements GeneratedSerializer {
   public static final SmsLoginParamsSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   @Override
   public Serializer[] childSerializers() {
      // One child serializer per element in index order, both StringKeys.INSTANCE to match the two
      // string elements.
      return new Serializer[]{StringKeys.INSTANCE, StringKeys.INSTANCE};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      SerializersModuleHolder beginStructure = decoder.beginStructure(descriptor);
      // Each stays null when the input omits that element.
      String decodeStringElement = null;
      String decodeStringElement2 = null;
      // Bitmask of the elements seen, bit 1 for code and bit 2 for phone: only phone present gives
      // 2, and both present gives 3.
      int elementIndex = 0;
      // True while more elements remain; it turns false when decodeElementIndex returns -1, which
      // ends the loop.
      boolean done = true;

      while (done) {
         final int i;
         done = (i = beginStructure.decodeElementIndex(descriptor)) != -1;
         if (done) {
            if (i == 0) {
               // Index 0 is code and goes into decodeStringElement2, which the constructor
               // receives first.
               decodeStringElement2 = beginStructure.decodeStringElement(descriptor, 0);
               elementIndex |= 1;
            } else {
               if (i != 1) {
                  // Unknown element index
                  i_2.d(i);
                  return null;
               }

               // Index 1 is phone.
               decodeStringElement = beginStructure.decodeStringElement(descriptor, 1);
               elementIndex |= 2;
            }
         }
      }

      // Called once, after the last element has been read.
      beginStructure.endStructure(descriptor);
      // Argument order is mask, code, phone.
      return new SmsLoginParams(elementIndex, decodeStringElement2, decodeStringElement);
   }

   @Override
   public void serialize(a0_2 encoder, Object value) {
      SmsLoginParams params = (SmsLoginParams)value;
      SerialDescriptor descriptor = this.getDescriptor();
      a0_2 output = encoder.a(descriptor);
      // Passes code with index 0 and phone with index 1, the indices the static block assigns and
      // deserialize reads.
      output.w(descriptor, 0, params.code);
      output.w(descriptor, 1, params.phone);
      output.x(descriptor);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public Serializer[] typeParametersSerializers() {
      // SmsLoginParams has no type parameters, so this returns an empty array.
      return ErrorUtils.EMPTY_SERIALIZER_ARRAY;
   }

   static {
      // INSTANCE is set before descriptor, which stays null until the end of this block.
      SmsLoginParamsSerializer instance = new SmsLoginParamsSerializer();
      INSTANCE = instance;
      // Takes the serial name, the owning serializer and an element count of 2; adding code before
      // phone fixes them at indices 0 and 1.
      EnumDescriptor paramsDescriptor = new EnumDescriptor("com.dravatro.kit.account.SmsLogin.SmsLoginParams", instance, 2);
      paramsDescriptor.addElement("code", false);
      paramsDescriptor.addElement("phone", false);
      descriptor = paramsDescriptor;
   }
}
