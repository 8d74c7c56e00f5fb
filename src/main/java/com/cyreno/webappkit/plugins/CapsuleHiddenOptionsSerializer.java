/*
 * Converts CapsuleHiddenOptions to and from a structured encoding through one shared instance and
 * a descriptor built once in the static block. The descriptor lists three elements in a fixed
 * order, and that order supplies the indices 0, 1 and 2 that both serialize and deserialize use.
 * Writing emits animated with no condition and puts each nullable double behind a guard. Reading
 * loops over element indices, records in a bitmask which ones it saw, and copies the results onto
 * a fresh object.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;
import core.BooleanCodec;
import core.ClassSerializer;
import core.DoubleCodec;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import decoding.StructureDecoder;
import decoding.ValueDecoder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;

/**
 * Serializer for CapsuleHiddenOptions. Every element is optional: animated defaults to false, and
 * duration and delay are nullable doubles.
 */
public final class CapsuleHiddenOptionsSerializer implements ClassSerializer {
   /**
    * The field initializer comes before the static block, so INSTANCE is already set when the
    * descriptor below is built with it.
    */
   public static final CapsuleHiddenOptionsSerializer INSTANCE = new CapsuleHiddenOptionsSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The 3 equals the number of addElement calls that follow, and their order sets each
      // element's index.
      EnumDescriptor builder = new EnumDescriptor("com.cyreno.webappkit.plugins.UIPlugin.CapsuleHiddenOptions", INSTANCE, 3);
      builder.addElement("animated", true);
      builder.addElement("duration", true);
      builder.addElement("delay", true);
      descriptor = builder;
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      return ErrorUtils.EMPTY_SERIALIZERS;
   }

   /**
    * Reads all three fields first and then writes index 0 with no guard. Duration and delay are
    * written only when the z check on the descriptor returns true or the value is non-null, so
    * when z is false and duration is null, index 1 is skipped entirely.
    */
   @Override
   public final void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object o) {
      CapsuleHiddenOptions value = (CapsuleHiddenOptions) o;
      SerialDescriptor d$iv = descriptor;
      kotlinx.serialization.json.internal.a0_2 output$iv = encoder.a(d$iv);
      boolean animated = value.animated;
      Double delay = value.delay;
      Double duration = value.duration;
      output$iv.c(d$iv, 0, animated);
      if (output$iv.z(d$iv) || duration != null) {
         output$iv.r(d$iv, 1, DoubleCodec.INSTANCE, duration);
      }

      if (output$iv.z(d$iv) || delay != null) {
         output$iv.r(d$iv, 2, DoubleCodec.INSTANCE, delay);
      }

      output$iv.x(d$iv);
   }

   /**
    * Returns one serializer per element in descriptor order: a plain boolean codec for animated,
    * then nullable wrappers so that indices 1 and 2 accept null.
    */
   @Override
   public final Serializer[] childSerializers() {
      DoubleCodec doubleCodec = DoubleCodec.INSTANCE;
      return new Serializer[]{BooleanCodec.INSTANCE, AdapterFactories.nullable(doubleCodec), AdapterFactories.nullable(doubleCodec)};
   }

   /**
    * Loops until decodeElementIndex yields -1, storing each value by its index and setting bit 1,
    * 2 or 4 in seen$iv. For input that holds only duration and delay, seen$iv ends at 6.
    */
   @Override
   public final Object deserialize(ValueDecoder decoder) {
      SerialDescriptor d$iv = descriptor;
      StructureDecoder input$iv = decoder.beginStructure(d$iv);
      int seen$iv = 0;
      boolean animated$iv = false;
      Double delay$iv = null;
      int index$iv = 1;
      Double duration$iv = null;

      // index$iv serves only as the loop flag: it starts at 1 and drops to 0 when -1 arrives.
      while (index$iv != 0) {
         int element$iv = input$iv.decodeElementIndex(d$iv);
         switch (element$iv) {
            case -1:
               index$iv = 0;
               break;
            case 0:
               animated$iv = input$iv.decodeBooleanElement(d$iv, 0);
               seen$iv |= 1;
               break;
            case 1:
               // The value read so far is passed back in, and the returned value replaces it.
               duration$iv = (Double)input$iv.decodeNullableElement(d$iv, 1, DoubleCodec.INSTANCE, duration$iv);
               seen$iv |= 2;
               break;
            case 2:
               delay$iv = (Double)input$iv.decodeNullableElement(d$iv, 2, DoubleCodec.INSTANCE, delay$iv);
               seen$iv |= 4;
               break;
            // Any index other than -1, 0, 1 or 2 is handed to i_2.d, and the method then returns
            // null instead of an object.
            default:
               com.google.android.material.internal.i_2.d(element$iv);
               return null;
         }
      }

      // endStructure is reached only on the normal exit path, because the default branch returns
      // before it.
      input$iv.endStructure(d$iv);
      CapsuleHiddenOptions options = new CapsuleHiddenOptions();
      // An absent animated stays false.
      options.animated = animated$iv;
      // Because duration$iv starts as null, an absent duration key gives null on either branch.
      // The same holds for delay below.
      if ((seen$iv & 2) == 0) {
         options.duration = null;
      } else {
         options.duration = duration$iv;
      }

      if ((seen$iv & 4) == 0) {
         options.delay = null;
      } else {
         options.delay = delay$iv;
      }

      return options;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
