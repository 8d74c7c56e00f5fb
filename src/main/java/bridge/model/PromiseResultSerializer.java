/*
 * Converts CallbackResult values to and from a two-element structure. The first element, value, is
 * typed by the serializer given at construction, and the second, error, is always handled by the
 * shared SerializableErrorSerializer. Encoding writes value then error. Decoding records which of
 * them appeared in a mask and then fills a new CallbackResult field by field from that mask.
 */
package bridge.model;

import app.codec.Serializer;
import app.core.EnumDescriptor;
import app.core.GeneratedSerializer;
import app.decoding.Decoder;
import app.decoding.SerializersModuleHolder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;

public final class PromiseResultSerializer implements GeneratedSerializer {
   private final SerialDescriptor descriptor;
   public final Serializer valueSerializer;

   public PromiseResultSerializer(Serializer valueSerializer) {
      valueSerializer.getClass();
      EnumDescriptor generated = new EnumDescriptor("com.github.yieldica.jsbridge.model.PromiseResult", this, 2);
      generated.addElement("value", true);
      generated.addElement("error", true);
      this.descriptor = generated;
      this.valueSerializer = valueSerializer;
   }

   @Override
   public Serializer[] typeParametersSerializers() {
      return new Serializer[]{this.valueSerializer};
   }

   @Override
   public void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
      // The value is cast to CallbackResult, so any other type fails with ClassCastException
      // before anything is written.
      CallbackResult result = (CallbackResult)value;
      result.getClass();
      SerializableError error = result.error;
      Object resultValue = result.value;
      SerialDescriptor descriptor = this.descriptor;
      kotlinx.serialization.json.internal.a0_2 structure = encoder.a(descriptor);
      // Each element is written when the structure's check on the descriptor returns true or the
      // element is non-null.
      if(structure.z(descriptor) || resultValue != null) {
         structure.r(descriptor, 0, this.valueSerializer, resultValue);
      }

      if(structure.z(descriptor) || error != null) {
         structure.r(descriptor, 1, SerializableErrorSerializer.INSTANCE, error);
      }

      structure.x(descriptor);
   }

   @Override
   public Serializer[] childSerializers() {
      // Positions follow element indices: the value serializer at 0 and the error serializer at 1,
      // both wrapped by AdapterFactories.nullable.
      return new Serializer[]{AdapterFactories.nullable(this.valueSerializer), AdapterFactories.nullable(SerializableErrorSerializer.INSTANCE)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.descriptor;
      SerializersModuleHolder structure = decoder.beginStructure(descriptor);
      boolean reading = true;
      // one bit per element that was present in the input
      int presentMask = 0;
      Object resultValue = null;
      SerializableError error = null;

      while(reading) {
         int index = structure.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            // Element 0 uses the value serializer passed to the constructor, and element 1 uses
            // the shared error serializer; the cast on error relies on that.
            resultValue = structure.decodeSerializableElement(descriptor, 0, this.valueSerializer, resultValue);
            presentMask |= 1;
            break;
         case 1:
            error = (SerializableError)structure.decodeSerializableElement(descriptor, 1, SerializableErrorSerializer.INSTANCE, error);
            presentMask |= 2;
            break;
         default:
            // unknown element index
            com.google.android.material.internal.i_2.d(index);
            return null;
         }
      }

      structure.endStructure(descriptor);
      // The result is built with the no-argument constructor and filled afterwards, instead of
      // taking the mask as the Args serializers do.
      CallbackResult result = new CallbackResult();
      // A clear bit sets the field to null; example: input with only error gives mask 2, so value
      // is null and error holds the decoded SerializableError.
      if((presentMask & 1) == 0) {
         result.value = null;
      } else {
         result.value = resultValue;
      }

      if((presentMask & 2) == 0) {
         result.error = null;
      } else {
         result.error = error;
      }

      return result;
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }
}
