/*
 * Converts HttpRequestConfig to and from a structured encoding of six nullable elements: method,
 * headers, parameters, body, timeout and downloadFileName. A descriptor built once in the static
 * block fixes their indices 0 to 5, and serialize, childSerializers and deserialize all share
 * those indices. The map-valued headers and parameters take their serializers from entries 1 and 2
 * of the lazily held HttpRequestConfig.childSerializers array. Strings use StringKeys and timeout
 * uses DoubleCodec. Deserialization collects the values and a seen bitmask, then hands both to an
 * HttpRequestConfig constructor instead of setting fields.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;
import core.ClassSerializer;
import core.DoubleCodec;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.StringKeys;
import decoding.StructureDecoder;
import decoding.ValueDecoder;
import java.util.Map;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import util.LazyValue;

public final class HttpRequestConfigSerializer implements ClassSerializer {
   /**
    * INSTANCE is assigned before the static block runs, so the descriptor constructor below
    * receives a non-null serializer.
    */
   public static final HttpRequestConfigSerializer INSTANCE = new HttpRequestConfigSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The 6 equals the number of addElement calls below, and the element order here is the index
      // order every other method in this class uses.
      EnumDescriptor builder = new EnumDescriptor("com.cyreno.webappkit.plugins.HTTPPlugin.HttpRequestConfig", INSTANCE, 6);
      builder.addElement("method", true);
      builder.addElement("headers", true);
      builder.addElement("parameters", true);
      builder.addElement("body", true);
      builder.addElement("timeout", true);
      builder.addElement("downloadFileName", true);
      descriptor = builder;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZERS;
   }

   /**
    * All six fields are read up front. Each is then written with its index only when the z check
    * returns true or the field is non-null, so a config holding only method and timeout writes
    * indices 0 and 4 when z returns false.
    */
   @Override
   public final void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object o) {
      HttpRequestConfig value = (HttpRequestConfig) o;
      String downloadFileName = value.downloadFileName;
      Double timeout = value.timeout;
      String body = value.body;
      Map parameters$iv = value.parameters;
      Map headers = value.headers;
      String method = value.method;
      SerialDescriptor d$iv = descriptor;
      kotlinx.serialization.json.internal.a0_2 output$iv = encoder.a(d$iv);
      // Only entries 1 and 2 of this array are used, for headers and parameters, and getValue is
      // called at the point of each write.
      LazyValue[] $childSerializers = HttpRequestConfig.childSerializers;
      if (output$iv.z(d$iv) || method != null) {
         output$iv.r(d$iv, 0, StringKeys.INSTANCE, method);
      }

      if (output$iv.z(d$iv) || headers != null) {
         output$iv.r(d$iv, 1, (Serializer)(($childSerializers[1]).getValue()), headers);
      }

      if (output$iv.z(d$iv) || parameters$iv != null) {
         output$iv.r(d$iv, 2, (Serializer)(($childSerializers[2]).getValue()), parameters$iv);
      }

      if (output$iv.z(d$iv) || body != null) {
         output$iv.r(d$iv, 3, StringKeys.INSTANCE, body);
      }

      if (output$iv.z(d$iv) || timeout != null) {
         output$iv.r(d$iv, 4, DoubleCodec.INSTANCE, timeout);
      }

      if (output$iv.z(d$iv) || downloadFileName != null) {
         output$iv.r(d$iv, 5, StringKeys.INSTANCE, downloadFileName);
      }

      output$iv.x(d$iv);
   }

   /**
    * Every element serializer is wrapped as nullable, which lines up with the null guards in
    * serialize and the decodeNullableElement calls in deserialize. The array order follows the
    * descriptor's indices.
    */
   @Override
   public final Serializer[] childSerializers() {
      LazyValue[] $childSerializers = HttpRequestConfig.childSerializers;
      return new Serializer[]{AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable((Serializer)($childSerializers[1].getValue())), AdapterFactories.nullable((Serializer)($childSerializers[2].getValue())), AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(DoubleCodec.INSTANCE), AdapterFactories.nullable(StringKeys.INSTANCE)};
   }

   /**
    * Starts all six locals at null and reads elements until decodeElementIndex returns -1, setting
    * bits 1, 2, 4, 8, 16 and 32 in seen$iv for indices 0 to 5. Input holding only method and
    * timeout ends with seen$iv equal to 17.
    */
   @Override
   public final Object deserialize(ValueDecoder decoder) {
      SerialDescriptor d$iv = descriptor;
      StructureDecoder input$iv = decoder.beginStructure(d$iv);
      LazyValue[] $childSerializers = HttpRequestConfig.childSerializers;
      String method$iv = null;
      Map headers$iv = null;
      Map parameters$iv = null;
      String body$iv = null;
      Double timeout$iv = null;
      String downloadFileName$iv = null;
      int seen$iv = 0;
      // This flag is cleared when -1 arrives, and that is the only way the loop ends other than
      // the default branch's early return.
      boolean lastRead$iv = true;

      while (lastRead$iv) {
         int index$iv = input$iv.decodeElementIndex(d$iv);
         switch (index$iv) {
            case -1:
               lastRead$iv = false;
               break;
            case 0:
               method$iv = (String)input$iv.decodeNullableElement(d$iv, 0, StringKeys.INSTANCE, method$iv);
               seen$iv |= 1;
               break;
            case 1:
               // The headers value read so far is passed in and the decoded result replaces it, so
               // a key that appears twice is decoded twice.
               headers$iv = (Map)input$iv.decodeNullableElement(d$iv, 1, (Serializer)$childSerializers[1].getValue(), headers$iv);
               seen$iv |= 2;
               break;
            case 2:
               parameters$iv = (Map)input$iv.decodeNullableElement(d$iv, 2, (Serializer)$childSerializers[2].getValue(), parameters$iv);
               seen$iv |= 4;
               break;
            case 3:
               body$iv = (String)input$iv.decodeNullableElement(d$iv, 3, StringKeys.INSTANCE, body$iv);
               seen$iv |= 8;
               break;
            case 4:
               timeout$iv = (Double)input$iv.decodeNullableElement(d$iv, 4, DoubleCodec.INSTANCE, timeout$iv);
               seen$iv |= 16;
               break;
            case 5:
               downloadFileName$iv = (String)input$iv.decodeNullableElement(d$iv, 5, StringKeys.INSTANCE, downloadFileName$iv);
               seen$iv |= 32;
               break;
            // An index outside 0 to 5 goes to i_2.d, and the method returns null without calling
            // endStructure.
            default:
               com.google.android.material.internal.i_2.d(index$iv);
               return null;
         }
      }

      input$iv.endStructure(d$iv);
      // The seen mask is passed along with the values, because the locals alone cannot distinguish
      // a key sent as null from one that was absent: both leave null.
      return new HttpRequestConfig(seen$iv, method$iv, headers$iv, parameters$iv, body$iv, timeout$iv, downloadFileName$iv);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
