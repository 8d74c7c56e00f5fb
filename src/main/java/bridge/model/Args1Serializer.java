/*
 * Converts Args1 values to and from a one-element structure named arg0, whose element type comes
 * from a serializer supplied at construction. The constructor builds the descriptor once, and
 * every method reuses it. serialize and deserialize both open a structure on that descriptor, work
 * element by element, and close it with the same descriptor at the end.
 */
package bridge.model;

import app.codec.Serializer;
import app.core.EnumDescriptor;
import app.core.GeneratedSerializer;
import app.decoding.Decoder;
import app.decoding.SerializersModuleHolder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;

public final class Args1Serializer implements GeneratedSerializer {
   private final SerialDescriptor descriptor;
   public final Serializer argSerializer;

   public Args1Serializer(Serializer argSerializer) {
      // getClass() throws NullPointerException on a null serializer, so construction fails before
      // any descriptor is built.
      argSerializer.getClass();
      EnumDescriptor generated = new EnumDescriptor("com.github.yieldica.jsbridge.model.Args1", this, 1);
      generated.addElement("arg0", true);
      this.descriptor = generated;
      this.argSerializer = argSerializer;
   }

   @Override
   public Serializer[] typeParametersSerializers() {
      // Returns the raw serializer; childSerializers and deserialize wrap the same one through
      // AdapterFactories.nullable.
      return new Serializer[]{this.argSerializer};
   }

   @Override
   public void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
      Args1 args = (Args1)value;
      args.getClass();
      Object arg0 = args.arg0;
      SerialDescriptor descriptor = this.descriptor;
      kotlinx.serialization.json.internal.a0_2 structure = encoder.a(descriptor);
      // arg0 is written when the structure's check on the descriptor returns true or when arg0 is
      // non-null, so a null arg0 can be left out of the output.
      if(structure.z(descriptor) || arg0 != null) {
         structure.r(descriptor, 0, this.argSerializer, arg0);
      }

      structure.x(descriptor);
   }

   @Override
   public Serializer[] childSerializers() {
      return new Serializer[]{AdapterFactories.nullable(this.argSerializer)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.descriptor;
      SerializersModuleHolder structure = decoder.beginStructure(descriptor);
      boolean reading = true;
      // one bit per element that was present in the input
      int presentMask = 0;
      Object arg0 = null;

      while(reading) {
         int index = structure.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            // The value read so far is passed in and the returned value replaces it, so if index 0
            // comes up again the last read wins.
            arg0 = structure.decodeSerializableElement(descriptor, 0, AdapterFactories.nullable(this.argSerializer), arg0);
            presentMask |= 1;
            break;
         default:
            // unknown element index
            com.google.android.material.internal.i_2.d(index);
            return null;
         }
      }

      structure.endStructure(descriptor);
      // Example: input holding arg0 gives mask 1, and input without it gives mask 0 with arg0
      // null; both are passed to the Args1 constructor in that order.
      return new Args1(presentMask, arg0);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }
}
