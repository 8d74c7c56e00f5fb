/*
 * Converts Args2 values to and from a two-element structure, arg0 and arg1, each typed by its own
 * serializer given at construction. The descriptor is built once in the constructor with element
 * indices 0 and 1. Those indices tie together the element order in serialize, the array order in
 * childSerializers and typeParametersSerializers, and the switch cases and mask bits in
 * deserialize, so reordering elements in one place means reordering them in all.
 */
package bridge.model;

import app.codec.Serializer;
import app.core.EnumDescriptor;
import app.core.GeneratedSerializer;
import app.decoding.Decoder;
import app.decoding.SerializersModuleHolder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;

public final class Args2Serializer implements GeneratedSerializer {
   private final SerialDescriptor descriptor;
   public final Serializer arg0Serializer;
   public final Serializer arg1Serializer;

   public Args2Serializer(Serializer arg0Serializer, Serializer arg1Serializer) {
      // Each getClass() call throws NullPointerException for a null serializer, before the
      // descriptor is created.
      arg0Serializer.getClass();
      arg1Serializer.getClass();
      EnumDescriptor generated = new EnumDescriptor("com.github.yieldica.jsbridge.model.Args2", this, 2);
      generated.addElement("arg0", true);
      generated.addElement("arg1", true);
      this.descriptor = generated;
      this.arg0Serializer = arg0Serializer;
      this.arg1Serializer = arg1Serializer;
   }

   @Override
   public Serializer[] typeParametersSerializers() {
      // Raw serializers in type-parameter order; childSerializers returns the same two wrapped by
      // AdapterFactories.nullable.
      return new Serializer[]{this.arg0Serializer, this.arg1Serializer};
   }

   @Override
   public void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
      Args2 args = (Args2)value;
      args.getClass();
      Object arg1 = args.arg1;
      Object arg0 = args.arg0;
      SerialDescriptor descriptor = this.descriptor;
      kotlinx.serialization.json.internal.a0_2 structure = encoder.a(descriptor);
      // Each element is written only when the structure's check on the descriptor returns true or
      // the value is non-null; the check runs separately per element, arg0 before arg1.
      if(structure.z(descriptor) || arg0 != null) {
         structure.r(descriptor, 0, this.arg0Serializer, arg0);
      }

      if(structure.z(descriptor) || arg1 != null) {
         structure.r(descriptor, 1, this.arg1Serializer, arg1);
      }

      structure.x(descriptor);
   }

   @Override
   public Serializer[] childSerializers() {
      return new Serializer[]{AdapterFactories.nullable(this.arg0Serializer), AdapterFactories.nullable(this.arg1Serializer)};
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

      while(reading) {
         // Loops until the decoder reports -1; indices may arrive in any order, since each case
         // stands alone.
         int index = structure.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            arg0 = structure.decodeSerializableElement(descriptor, 0, AdapterFactories.nullable(this.arg0Serializer), arg0);
            presentMask |= 1;
            break;
         case 1:
            arg1 = structure.decodeSerializableElement(descriptor, 1, AdapterFactories.nullable(this.arg1Serializer), arg1);
            // Bit 2 marks arg1; example: input with only arg1 ends with mask 2, and input with
            // both ends with mask 3.
            presentMask |= 2;
            break;
         default:
            // unknown element index
            com.google.android.material.internal.i_2.d(index);
            return null;
         }
      }

      structure.endStructure(descriptor);
      // The mask and both values, null where absent, go to the Args2 constructor in that order.
      return new Args2(presentMask, arg0, arg1);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }
}
