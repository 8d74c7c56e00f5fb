/*
 * Converts HttpResponse to and from a structured encoding of statusCode, headers and body, which
 * the descriptor built in the static block indexes as 0, 1 and 2. Unlike the request serializer,
 * serialize writes all three elements with no null guards and uses a separate output call for each
 * kind of element. Deserialize reads headers with decodeElement instead of the nullable variant.
 * The headers serializer comes from entry 1 of HttpResponse.childSerializers, and body is the only
 * element wrapped as nullable.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;
import core.ClassSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import core.IntCodec;
import app.core.StringKeys;
import decoding.StructureDecoder;
import decoding.ValueDecoder;
import java.util.Map;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import util.LazyValue;

public final class HttpResponseSerializer implements ClassSerializer {
   public static final HttpResponseSerializer INSTANCE = new HttpResponseSerializer();
   private static final SerialDescriptor descriptor;

   static {
      EnumDescriptor builder = new EnumDescriptor("com.cyreno.webappkit.plugins.HTTPPlugin.HttpResponse", INSTANCE, 3);
      builder.addElement("statusCode", false);
      builder.addElement("headers", false);
      builder.addElement("body", false);
      descriptor = builder;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZERS;
   }

   /**
    * Writes statusCode, headers and body in index order on every call, and no element is skipped
    * whatever its value.
    */
   @Override
   public final void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object o) {
      HttpResponse value = (HttpResponse) o;
      SerialDescriptor d$iv = descriptor;
      kotlinx.serialization.json.internal.a0_2 output$iv = encoder.a(d$iv);
      LazyValue[] $childSerializers = HttpResponse.childSerializers;
      output$iv.n(0, value.statusCode, d$iv);
      output$iv.s(d$iv, 1, (Serializer)(($childSerializers[1]).getValue()), value.headers);
      output$iv.r(d$iv, 2, StringKeys.INSTANCE, value.body);
      output$iv.x(d$iv);
   }

   /**
    * statusCode uses the plain IntCodec and headers uses the unwrapped lazy serializer, while only
    * body passes through AdapterFactories.nullable.
    */
   @Override
   public final Serializer[] childSerializers() {
      LazyValue[] $childSerializers = HttpResponse.childSerializers;
      return new Serializer[]{IntCodec.INSTANCE, (Serializer)($childSerializers[1].getValue()), AdapterFactories.nullable(StringKeys.INSTANCE)};
   }

   /**
    * statusCode starts at 0 and stays 0 if its key is absent. seen$iv gains bit 1, 2 or 4 for each
    * index read, so an input with only body yields 4.
    */
   @Override
   public final Object deserialize(ValueDecoder decoder) {
      SerialDescriptor d$iv = descriptor;
      StructureDecoder input$iv = decoder.beginStructure(d$iv);
      LazyValue[] $childSerializers = HttpResponse.childSerializers;
      Map headers$iv = null;
      int index$iv = 1;
      int seen$iv = 0;
      int statusCode$iv = 0;
      String body$iv = null;

      while (index$iv != 0) {
         int element$iv = input$iv.decodeElementIndex(d$iv);
         switch (element$iv) {
            case -1:
               index$iv = 0;
               break;
            case 0:
               statusCode$iv = input$iv.decodeIntElement(d$iv, 0);
               seen$iv |= 1;
               break;
            case 1:
               headers$iv = (Map)input$iv.decodeElement(d$iv, 1, (Serializer)$childSerializers[1].getValue(), headers$iv);
               seen$iv |= 2;
               break;
            case 2:
               body$iv = (String)input$iv.decodeNullableElement(d$iv, 2, StringKeys.INSTANCE, body$iv);
               seen$iv |= 4;
               break;
            // Any index other than -1, 0, 1 or 2 goes to i_2.d, and the method returns null before
            // endStructure.
            default:
               com.google.android.material.internal.i_2.d(element$iv);
               return null;
         }
      }

      input$iv.endStructure(d$iv);
      // seen$iv is passed along because statusCode$iv alone cannot show whether a 0 was read or
      // was only the starting value.
      return new HttpResponse(seen$iv, statusCode$iv, headers$iv, body$iv);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
