/*
 * Converts Photo values to and from a two-element encoding with fileURL at index 0 and photoType
 * at index 1. The layout matches PhotoSaveRequestSerializer, except that photoType is a MediaType
 * whose serializer comes from entry 1 of the lazily held Photo.childSerializers array. fileURL is
 * always written and is read as a plain string, while photoType is nullable and guarded on write.
 * Deserialization hands the values and a seen bitmask to a Photo constructor.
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
import util.LazyValue;

public final class PhotoSerializer implements ClassSerializer {
   public static final PhotoSerializer INSTANCE = new PhotoSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The 2 matches the two addElement calls, and their order sets the indices used below.
      EnumDescriptor builder = new EnumDescriptor("com.cyreno.webappkit.plugins.MediaPlugin.Photo", INSTANCE, 2);
      builder.addElement("fileURL", false);
      builder.addElement("photoType", true);
      descriptor = builder;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZERS;
   }

   /**
    * fileURL is written every time. photoType uses the serializer from entry 1 and is written only
    * when the z check returns true or photoType is non-null.
    */
   @Override
   public final void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object o) {
      Photo value = (Photo) o;
      SerialDescriptor d$iv = descriptor;
      kotlinx.serialization.json.internal.a0_2 output$iv = encoder.a(d$iv);
      LazyValue[] $childSerializers = Photo.childSerializers;
      String fileURL = value.fileURL;
      MediaType photoType = value.photoType;
      output$iv.w(d$iv, 0, fileURL);
      if (output$iv.z(d$iv) || photoType != null) {
         output$iv.r(d$iv, 1, (Serializer)(($childSerializers[1]).getValue()), photoType);
      }

      output$iv.x(d$iv);
   }

   /**
    * The lazily obtained MediaType serializer is wrapped as nullable, while fileURL keeps the
    * plain StringKeys codec.
    */
   @Override
   public final Serializer[] childSerializers() {
      Serializer photoTypeSerializer = AdapterFactories.nullable((Serializer)Photo.childSerializers[1].getValue());
      return new Serializer[]{StringKeys.INSTANCE, photoTypeSerializer};
   }

   /**
    * Reads until -1, marking bit 1 for fileURL and bit 2 for photoType. An input with only
    * photoType ends with seen$iv at 2 and fileURL$iv still null.
    */
   @Override
   public final Object deserialize(ValueDecoder decoder) {
      SerialDescriptor d$iv = descriptor;
      StructureDecoder input$iv = decoder.beginStructure(d$iv);
      LazyValue[] $childSerializers = Photo.childSerializers;
      String fileURL$iv = null;
      int index$iv = 1;
      int seen$iv = 0;
      MediaType photoType$iv = null;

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
               // The MediaType read so far is passed in and replaced by the decoded value.
               photoType$iv = (MediaType)input$iv.decodeNullableElement(d$iv, 1, (Serializer)$childSerializers[1].getValue(), photoType$iv);
               seen$iv |= 2;
               break;
            // Any other index goes to i_2.d, and the method returns null before endStructure.
            default:
               com.google.android.material.internal.i_2.d(element$iv);
               return null;
         }
      }

      input$iv.endStructure(d$iv);
      return new Photo(seen$iv, fileURL$iv, photoType$iv);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
