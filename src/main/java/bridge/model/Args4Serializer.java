/*
 * Converts Args4 values to and from a four-element structure, arg0 to arg3, each typed by one of
 * four serializers passed to the constructor. One descriptor, built in the constructor with
 * indices 0 to 3, is shared by all operations. serialize opens a structure on it, decides per
 * element whether to write, and closes it. deserialize reads indices until -1, keeps the latest
 * value per element, and records presence as bits 1, 2, 4 and 8 before building the Args4.
 * childSerializers and typeParametersSerializers list the same four serializers in index order.
 */
package bridge.model;

import app.codec.Serializer;
import app.core.EnumDescriptor;
import app.core.GeneratedSerializer;
import app.decoding.Decoder;
import app.decoding.SerializersModuleHolder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;

public final class Args4Serializer implements GeneratedSerializer {
   private final SerialDescriptor descriptor;
   public final Serializer arg0Serializer;
   public final Serializer arg1Serializer;
   public final Serializer arg2Serializer;
   public final Serializer arg3Serializer;

   public Args4Serializer(Serializer arg0Serializer, Serializer arg1Serializer, Serializer arg2Serializer, Serializer arg3Serializer) {
      // getClass() throws NullPointerException on null, so a missing serializer stops construction
      // before the descriptor exists.
      arg0Serializer.getClass();
      arg1Serializer.getClass();
      arg2Serializer.getClass();
      arg3Serializer.getClass();
      // The count 4 matches the four addElement calls and the four switch cases in deserialize.
      EnumDescriptor generated = new EnumDescriptor("com.github.yieldica.jsbridge.model.Args4", this, 4);
      generated.addElement("arg0", true);
      generated.addElement("arg1", true);
      generated.addElement("arg2", true);
      generated.addElement("arg3", true);
      this.descriptor = generated;
      this.arg0Serializer = arg0Serializer;
      this.arg1Serializer = arg1Serializer;
      this.arg2Serializer = arg2Serializer;
      this.arg3Serializer = arg3Serializer;
   }

   @Override
   public Serializer[] typeParametersSerializers() {
      // Unwrapped serializers, one per type parameter in index order.
      return new Serializer[]{this.arg0Serializer, this.arg1Serializer, this.arg2Serializer, this.arg3Serializer};
   }

   @Override
   public void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
      Args4 args = (Args4)value;
      args.getClass();
      // Locals are read from the fields in reverse, but writing below happens in index order 0 to
      // 3.
      Object arg3 = args.arg3;
      Object arg2 = args.arg2;
      Object arg1 = args.arg1;
      Object arg0 = args.arg0;
      SerialDescriptor descriptor = this.descriptor;
      kotlinx.serialization.json.internal.a0_2 structure = encoder.a(descriptor);
      // Each element is written when the structure's check on the descriptor returns true or the
      // value is non-null; otherwise a null element is left out.
      if(structure.z(descriptor) || arg0 != null) {
         structure.r(descriptor, 0, this.arg0Serializer, arg0);
      }

      if(structure.z(descriptor) || arg1 != null) {
         structure.r(descriptor, 1, this.arg1Serializer, arg1);
      }

      if(structure.z(descriptor) || arg2 != null) {
         structure.r(descriptor, 2, this.arg2Serializer, arg2);
      }

      if(structure.z(descriptor) || arg3 != null) {
         structure.r(descriptor, 3, this.arg3Serializer, arg3);
      }

      // The structure is closed with the same descriptor it was opened with, after all four
      // element decisions.
      structure.x(descriptor);
   }

   @Override
   public Serializer[] childSerializers() {
      // Each serializer is wrapped by AdapterFactories.nullable, as in deserialize, with positions
      // matching element indices.
      return new Serializer[]{AdapterFactories.nullable(this.arg0Serializer), AdapterFactories.nullable(this.arg1Serializer), AdapterFactories.nullable(this.arg2Serializer), AdapterFactories.nullable(this.arg3Serializer)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.descriptor;
      SerializersModuleHolder structure = decoder.beginStructure(descriptor);
      boolean reading = true;
      // one bit per element that was present in the input
      int presentMask = 0;
      Object arg0 = null;
      Object arg1 = null;
      Object arg2 = null;
      Object arg3 = null;

      while(reading) {
         // Indices can come in any order; -1 ends the loop.
         int index = structure.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            // The value read so far is passed in, and the returned value replaces it if the index
            // repeats.
            arg0 = structure.decodeSerializableElement(descriptor, 0, AdapterFactories.nullable(this.arg0Serializer), arg0);
            presentMask |= 1;
            break;
         case 1:
            arg1 = structure.decodeSerializableElement(descriptor, 1, AdapterFactories.nullable(this.arg1Serializer), arg1);
            presentMask |= 2;
            break;
         case 2:
            arg2 = structure.decodeSerializableElement(descriptor, 2, AdapterFactories.nullable(this.arg2Serializer), arg2);
            presentMask |= 4;
            break;
         case 3:
            arg3 = structure.decodeSerializableElement(descriptor, 3, AdapterFactories.nullable(this.arg3Serializer), arg3);
            // Bit 8 marks arg3; example: arg0 and arg3 present gives 1 | 8 = 9, and all four
            // present gives 15.
            presentMask |= 8;
            break;
         default:
            // unknown element index
            com.google.android.material.internal.i_2.d(index);
            // Decoding ends here without calling endStructure, so no Args4 is built.
            return null;
         }
      }

      structure.endStructure(descriptor);
      // The mask comes first, then the four values, null where absent.
      return new Args4(presentMask, arg0, arg1, arg2, arg3);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }
}
