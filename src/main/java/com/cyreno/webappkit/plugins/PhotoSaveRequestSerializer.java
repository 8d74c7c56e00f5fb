/*
 * Converts PhotoSaveRequest to and from a two-element encoding with fileURL at index 0 and
 * photoType at index 1, both strings. fileURL is written with no condition and read with
 * decodeStringElement. photoType is nullable and is written only behind a guard. Reading collects
 * both values along with a seen bitmask and passes them to a PhotoSaveRequest constructor.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;
import core.ClassSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.StringKeys;
import decoding.StructureDecoder;
import decoding.ValueDecoder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;

public final class PhotoSaveRequestSerializer implements ClassSerializer {
   public static final PhotoSaveRequestSerializer INSTANCE = new PhotoSaveRequestSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The 2 equals the number of addElement calls: fileURL is added with the flag false and
      // photoType with true.
      EnumDescriptor builder = new EnumDescriptor("com.cyreno.webappkit.plugins.PhotoLibraryPlugin.PhotoSaveRequest", INSTANCE, 2);
      builder.addElement("fileURL", false);
      builder.addElement("photoType", true);
      descriptor = builder;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZERS;
   }

   /**
    * fileURL goes out through w with no null check. photoType is written only when the z check
    * returns true or it is non-null.
    */
   @Override
   public final void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object o) {
      PhotoSaveRequest value = (PhotoSaveRequest) o;
      SerialDescriptor d$iv = descriptor;
      kotlinx.serialization.json.internal.a0_2 output$iv = encoder.a(d$iv);
      String fileURL = value.fileURL;
      String photoType = value.photoType;
      output$iv.w(d$iv, 0, fileURL);
      if (output$iv.z(d$iv) || photoType != null) {
         output$iv.r(d$iv, 1, StringKeys.INSTANCE, photoType);
      }

      output$iv.x(d$iv);
   }

   /**
    * One StringKeys instance serves both entries, and only the second is wrapped as nullable.
    */
   @Override
   public final Serializer[] childSerializers() {
      StringKeys strings = StringKeys.INSTANCE;
      return new Serializer[]{strings, AdapterFactories.nullable(strings)};
   }

   /**
    * Reads until -1, setting bit 1 for fileURL and bit 2 for photoType. An input with only fileURL
    * leaves seen$iv at 1 and photoType$iv null.
    */
   @Override
   public final Object deserialize(ValueDecoder decoder) {
      SerialDescriptor d$iv = descriptor;
      StructureDecoder input$iv = decoder.beginStructure(d$iv);
      String fileURL$iv = null;
      int index$iv = 1;
      int seen$iv = 0;
      String photoType$iv = null;

      while (index$iv != 0) {
         int element$iv = input$iv.decodeElementIndex(d$iv);
         switch (element$iv) {
            case -1:
               index$iv = 0;
               break;
            case 0:
               fileURL$iv = input$iv.decodeStringElement(d$iv, 0);
               seen$iv |= 1;
               break;
            case 1:
               photoType$iv = (String)input$iv.decodeNullableElement(d$iv, 1, StringKeys.INSTANCE, photoType$iv);
               seen$iv |= 2;
               break;
            // Any other index goes to i_2.d, and the method returns null before endStructure.
            default:
               com.google.android.material.internal.i_2.d(element$iv);
               return null;
         }
      }

      input$iv.endStructure(d$iv);
      // fileURL$iv stays null only when its key never arrived, and the mask passed here records
      // which keys did.
      return new PhotoSaveRequest(seen$iv, fileURL$iv, photoType$iv);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
