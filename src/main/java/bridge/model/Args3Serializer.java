/*
 * Converts Args3 values to and from a three-element structure whose elements arg0, arg1 and arg2
 * each take their type from a serializer passed to the constructor. The constructor fixes the
 * descriptor, with indices 0 to 2, before storing the serializers, and all four operations reuse
 * it. Encoding walks the elements in index order and then closes the structure. Decoding loops
 * over whatever indices the decoder reports until it reports -1, recording each element it sees as
 * a mask bit.
 */
package bridge.model;

import app.codec.Serializer;
import app.core.EnumDescriptor;
import app.core.GeneratedSerializer;
import app.decoding.Decoder;
import app.decoding.SerializersModuleHolder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;

public final class Args3Serializer implements GeneratedSerializer {
   private final SerialDescriptor descriptor;
   public final Serializer arg0Serializer;
   public final Serializer arg1Serializer;
   public final Serializer arg2Serializer;

   public Args3Serializer(Serializer arg0Serializer, Serializer arg1Serializer, Serializer arg2Serializer) {
      arg0Serializer.getClass();
      arg1Serializer.getClass();
      arg2Serializer.getClass();
      // The element count passed here, 3, matches the three addElement calls below and the three
      // switch cases in deserialize.
      EnumDescriptor generated = new EnumDescriptor("com.github.yieldica.jsbridge.model.Args3", this, 3);
      generated.addElement("arg0", true);
      generated.addElement("arg1", true);
      generated.addElement("arg2", true);
      this.descriptor = generated;
      this.arg0Serializer = arg0Serializer;
      this.arg1Serializer = arg1Serializer;
      this.arg2Serializer = arg2Serializer;
   }

   @Override
   public Serializer[] typeParametersSerializers() {
      return new Serializer[]{this.arg0Serializer, this.arg1Serializer, this.arg2Serializer};
   }

   @Override
   public void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
      Args3 args = (Args3)value;
      args.getClass();
      // Fields are read into locals in reverse, but they are written below in index order 0, 1, 2.
      Object arg2 = args.arg2;
      Object arg1 = args.arg1;
      Object arg0 = args.arg0;
      SerialDescriptor descriptor = this.descriptor;
      kotlinx.serialization.json.internal.a0_2 structure = encoder.a(descriptor);
      // A null element is skipped unless the structure's check on the descriptor returns true;
      // each element repeats that check.
      if(structure.z(descriptor) || arg0 != null) {
         structure.r(descriptor, 0, this.arg0Serializer, arg0);
      }

      if(structure.z(descriptor) || arg1 != null) {
         structure.r(descriptor, 1, this.arg1Serializer, arg1);
      }

      if(structure.z(descriptor) || arg2 != null) {
         structure.r(descriptor, 2, this.arg2Serializer, arg2);
      }

      structure.x(descriptor);
   }

   @Override
   public Serializer[] childSerializers() {
      // Array positions follow element indices, and each serializer is wrapped by
      // AdapterFactories.nullable, matching what deserialize passes per index.
      return new Serializer[]{AdapterFactories.nullable(this.arg0Serializer), AdapterFactories.nullable(this.arg1Serializer), AdapterFactories.nullable(this.arg2Serializer)};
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

      while(reading) {
         int index = structure.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            // The previously decoded arg0 is handed in, and the returned value replaces it.
            arg0 = structure.decodeSerializableElement(descriptor, 0, AdapterFactories.nullable(this.arg0Serializer), arg0);
            presentMask |= 1;
            break;
         case 1:
            arg1 = structure.decodeSerializableElement(descriptor, 1, AdapterFactories.nullable(this.arg1Serializer), arg1);
            presentMask |= 2;
            break;
         case 2:
            arg2 = structure.decodeSerializableElement(descriptor, 2, AdapterFactories.nullable(this.arg2Serializer), arg2);
            // Bit 4 marks arg2; example: arg0 and arg2 present gives 1 | 4 = 5, and all three
            // present gives 7.
            presentMask |= 4;
            break;
         default:
            // unknown element index
            com.google.android.material.internal.i_2.d(index);
            return null;
         }
      }

      structure.endStructure(descriptor);
      // Here arg0 precedes the mask in the argument list, followed by arg1 and arg2; keep this
      // order in step with the Args3 constructor.
      return new Args3(arg0, presentMask, arg1, arg2);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }
}
