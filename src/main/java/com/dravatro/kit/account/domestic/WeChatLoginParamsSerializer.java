/*
 * Converts WeChatLoginParams to and from a structured encoding through one shared descriptor with
 * two elements: a code string and an optional nullable language string. serialize writes code
 * every time and writes language only under a condition. deserialize reads elements in whatever
 * order the decoder reports them, records each arrival in a bit mask and passes that mask to the
 * WeChatLoginParams constructor.
 */
package com.dravatro.kit.account.domestic;

import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import app.core.ErrorUtils;
import generated.GeneratedPluginKt;
import generated.GeneratedSerializer;
import app.core.StringKeys;
import kotlinx.serialization.json.internal.a0_2;
import serial.Serializer;

public final class WeChatLoginParamsSerializer implements GeneratedSerializer {
   public static final WeChatLoginParamsSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      WeChatLoginParamsSerializer serializer = new WeChatLoginParamsSerializer();
      INSTANCE = serializer;
      // The descriptor is built from the type name, this serializer and an element count of 2. The
      // order of the addElement calls fixes index 0 for code and index 1 for language, and both
      // serialize and deserialize rely on those indices.
      GeneratedPluginKt generatedDescriptor = new GeneratedPluginKt("com.dravatro.kit.account.domestic.WeChatLogin.WeChatLoginParams", serializer, 2);
      generatedDescriptor.addElement("code", false);
      generatedDescriptor.addElement("language", true);
      descriptor = generatedDescriptor;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final void serialize(a0_2 encoder, Object value) {
      WeChatLoginParams params = (WeChatLoginParams)value;
      SerialDescriptor serialDescriptor = descriptor;
      a0_2 output = encoder.a(serialDescriptor);
      String code = params.code;
      String language = params.language;
      output.w(serialDescriptor, 0, code);
      // the optional language is written only when set or when defaults are encoded
      if (output.z(serialDescriptor) || language != null) {
         output.r(serialDescriptor, 1, (Serializer)StringKeys.INSTANCE, language);
      }

      output.x(serialDescriptor);
   }

   @Override
   public final Serializer[] childSerializers() {
      StringKeys stringSerializer = StringKeys.INSTANCE;
      // Child serializers follow descriptor order: a plain string for code and a nullable string
      // for language.
      return new Serializer[]{(Serializer)stringSerializer, AdapterFactories.nullable((Serializer)stringSerializer)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      SerializersModuleHolder input = decoder.beginStructure(serialDescriptor);
      String code = null;
      // reading stays 1 until the decoder reports index -1.
      byte reading = 1;
      // bit n is set once element n has been read
      int seenMask = 0;
      String language = null;

      while(reading != 0) {
         int index = input.decodeElementIndex(serialDescriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  // Any index other than 0, 1 or -1 is passed to i_2.d, and deserialize returns
                  // null.
                  com.google.android.material.internal.i_2.d(index);
                  return null;
               }

               // The language value held so far is passed as the previous value for this element.
               language = (String)input.decodeNullableSerializableElement(serialDescriptor, 1, (Serializer)StringKeys.INSTANCE, language);
               seenMask |= 2;
            } else {
               code = input.decodeStringElement(serialDescriptor, 0);
               seenMask |= 1;
            }
         } else {
            reading = 0;
         }
      }

      input.endStructure(serialDescriptor);
      // The seen mask goes to the constructor with both values. For example, if only code arrived,
      // the mask is 1 and language stays null.
      return new WeChatLoginParams(seenMask, code, language);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
