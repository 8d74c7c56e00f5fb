/*
 * Converts NetworkParameter to and from a structured encoding of five nullable elements: path,
 * body, method, headers and server. The static descriptor fixes their indices 0 to 4, and every
 * method here shares them. body goes through JsonElementSerializer, so it holds a JsonValue
 * instead of a fixed type. headers and server take their serializers from entries 3 and 4 of the
 * lazily held NetworkParameter.childSerializers. Reading gathers the values and a seen bitmask,
 * then builds a NetworkParameter with its no-argument constructor and assigns each field according
 * to the mask.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;
import core.ClassSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.StringKeys;
import decoding.StructureDecoder;
import decoding.ValueDecoder;
import java.util.Map;
import app.json.JsonElementSerializer;
import app.json.JsonValue;
import network.Server;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import util.LazyValue;

public final class NetworkParameterSerializer implements ClassSerializer {
   /**
    * INSTANCE is created ahead of the static block, so the descriptor can be built with it.
    */
   public static final NetworkParameterSerializer INSTANCE = new NetworkParameterSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The 5 equals the number of addElement calls, and their order runs from path at index 0 to
      // server at index 4.
      EnumDescriptor builder = new EnumDescriptor("com.cyreno.webappkit.plugins.NetworkParameter", INSTANCE, 5);
      builder.addElement("path", true);
      builder.addElement("body", true);
      builder.addElement("method", true);
      builder.addElement("headers", true);
      builder.addElement("server", true);
      descriptor = builder;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZERS;
   }

   /**
    * path and headers are read straight from value inside their guards, while server, method and
    * body are copied to locals first. Each element is written only when the z check returns true
    * or the value is non-null.
    */
   @Override
   public final void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object o) {
      NetworkParameter value = (NetworkParameter) o;
      Server server = value.server;
      String method = value.method;
      JsonValue body = value.body;
      SerialDescriptor d$iv = descriptor;
      kotlinx.serialization.json.internal.a0_2 output$iv = encoder.a(d$iv);
      // Entries 3 and 4 supply the headers and server serializers, and getValue runs at each
      // guarded write.
      LazyValue[] $childSerializers = NetworkParameter.childSerializers;
      if (output$iv.z(d$iv) || value.path != null) {
         output$iv.r(d$iv, 0, StringKeys.INSTANCE, value.path);
      }

      if (output$iv.z(d$iv) || body != null) {
         output$iv.r(d$iv, 1, JsonElementSerializer.INSTANCE, body);
      }

      if (output$iv.z(d$iv) || method != null) {
         output$iv.r(d$iv, 2, StringKeys.INSTANCE, method);
      }

      if (output$iv.z(d$iv) || value.headers != null) {
         output$iv.r(d$iv, 3, (Serializer)(($childSerializers[3]).getValue()), value.headers);
      }

      if (output$iv.z(d$iv) || server != null) {
         output$iv.r(d$iv, 4, (Serializer)(($childSerializers[4]).getValue()), server);
      }

      output$iv.x(d$iv);
   }

   /**
    * Every element is wrapped as nullable in descriptor order, so this array and
    * NetworkParameter.childSerializers share index positions 3 and 4.
    */
   @Override
   public final Serializer[] childSerializers() {
      LazyValue[] $childSerializers = NetworkParameter.childSerializers;
      return new Serializer[]{AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(JsonElementSerializer.INSTANCE), AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable((Serializer)($childSerializers[3].getValue())), AdapterFactories.nullable((Serializer)($childSerializers[4].getValue()))};
   }

   /**
    * Reads until decodeElementIndex returns -1, setting bit 1, 2, 4, 8 or 16 for each index. Input
    * holding only path and server ends with seen$iv at 17.
    */
   @Override
   public final Object deserialize(ValueDecoder decoder) {
      SerialDescriptor d$iv = descriptor;
      StructureDecoder input$iv = decoder.beginStructure(d$iv);
      LazyValue[] $childSerializers = NetworkParameter.childSerializers;
      Map headers$iv = null;
      Server server$iv = null;
      String method$iv = null;
      JsonValue body$iv = null;
      String path$iv = null;
      int seen$iv = 0;
      boolean lastRead$iv = true;

      while (lastRead$iv) {
         int index$iv = input$iv.decodeElementIndex(d$iv);
         switch (index$iv) {
            case -1:
               lastRead$iv = false;
               break;
            case 0:
               path$iv = (String)input$iv.decodeNullableElement(d$iv, 0, StringKeys.INSTANCE, path$iv);
               seen$iv |= 1;
               break;
            case 1:
               // The JsonValue read so far is passed back in and then replaced by the result.
               body$iv = (JsonValue)input$iv.decodeNullableElement(d$iv, 1, JsonElementSerializer.INSTANCE, body$iv);
               seen$iv |= 2;
               break;
            case 2:
               method$iv = (String)input$iv.decodeNullableElement(d$iv, 2, StringKeys.INSTANCE, method$iv);
               seen$iv |= 4;
               break;
            case 3:
               headers$iv = (Map)input$iv.decodeNullableElement(d$iv, 3, (Serializer)$childSerializers[3].getValue(), headers$iv);
               seen$iv |= 8;
               break;
            case 4:
               server$iv = (Server)input$iv.decodeNullableElement(d$iv, 4, (Serializer)$childSerializers[4].getValue(), server$iv);
               seen$iv |= 16;
               break;
            // Any index other than -1 or 0 to 4 goes to i_2.d, and the method returns null before
            // endStructure.
            default:
               com.google.android.material.internal.i_2.d(index$iv);
               return null;
         }
      }

      input$iv.endStructure(d$iv);
      // Fields are assigned after construction, so the branches below overwrite whatever the
      // constructor puts in them.
      NetworkParameter parameter = new NetworkParameter();
      // Each field gets null when its bit is clear and the decoded local otherwise. Because all
      // the locals start as null, an absent key and a key sent as null end the same way.
      if ((seen$iv & 1) == 0) {
         parameter.path = null;
      } else {
         parameter.path = path$iv;
      }

      if ((seen$iv & 2) == 0) {
         parameter.body = null;
      } else {
         parameter.body = body$iv;
      }

      if ((seen$iv & 4) == 0) {
         parameter.method = null;
      } else {
         parameter.method = method$iv;
      }

      if ((seen$iv & 8) == 0) {
         parameter.headers = null;
      } else {
         parameter.headers = headers$iv;
      }

      if ((seen$iv & 16) == 0) {
         parameter.server = null;
      } else {
         parameter.server = server$iv;
      }

      return parameter;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
