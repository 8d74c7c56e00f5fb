/*
 * Converts SerializableError values to and from a structure with two elements, a string message
 * and a list stackTrace. The list's serializer is not built here; index 1 of the
 * SerializableError.childSerializers array supplies it for encoding, decoding and childSerializers
 * alike, so that array must hold it at that index. A single shared instance and static descriptor
 * serve all calls, and PromiseResultSerializer reuses them for its error element.
 */
package bridge.model;

import app.codec.Serializer;
import app.core.ErrorUtils;
import app.core.EnumDescriptor;
import app.core.GeneratedSerializer;
import app.core.StringKeys;
import app.decoding.Decoder;
import app.decoding.SerializersModuleHolder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;

import java.util.List;

public final class SerializableErrorSerializer implements GeneratedSerializer {
   /**
    * INSTANCE is assigned before the static block, so the descriptor created there can reference
    * it.
    */
   public static final SerializableErrorSerializer INSTANCE = new SerializableErrorSerializer();
   private static final SerialDescriptor descriptor;

   static {
      EnumDescriptor generated = new EnumDescriptor("com.github.yieldica.jsbridge.model.SerializableError", INSTANCE, 2);
      generated.addElement("message", true);
      generated.addElement("stackTrace", true);
      descriptor = generated;
   }

   @Override
   public Serializer[] typeParametersSerializers() {
      // No type parameters, hence the shared empty array.
      return ErrorUtils.EMPTY_SERIALIZERS;
   }

   @Override
   public void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
      SerializableError error = (SerializableError)value;
      error.getClass();
      List stackTrace = error.stackTrace;
      String message = error.message;
      SerialDescriptor descriptor = SerializableErrorSerializer.descriptor;
      kotlinx.serialization.json.internal.a0_2 structure = encoder.a(descriptor);
      // Fetched once per call; only its entry at index 1 is used, for stackTrace.
      Serializer[] serializers = SerializableError.childSerializers;
      if(structure.z(descriptor) || message != null) {
         structure.r(descriptor, 0, StringKeys.INSTANCE, message);
      }

      // stackTrace is written if the structure's check on the descriptor returns true or the list
      // is non-null; message follows the same rule above.
      if(structure.z(descriptor) || stackTrace != null) {
         structure.r(descriptor, 1, serializers[1], stackTrace);
      }

      structure.x(descriptor);
   }

   @Override
   public Serializer[] childSerializers() {
      Serializer[] serializers = SerializableError.childSerializers;
      // Message uses StringKeys and stackTrace uses entry 1 of the shared array, both wrapped by
      // AdapterFactories.nullable.
      return new Serializer[]{AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(serializers[1])};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = SerializableErrorSerializer.descriptor;
      SerializersModuleHolder structure = decoder.beginStructure(descriptor);
      Serializer[] serializers = SerializableError.childSerializers;
      boolean reading = true;
      // one bit per element that was present in the input
      int presentMask = 0;
      String message = null;
      List stackTrace = null;

      while(reading) {
         int index = structure.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            message = (String)structure.decodeSerializableElement(descriptor, 0, StringKeys.INSTANCE, message);
            presentMask |= 1;
            break;
         case 1:
            // The decoded value is cast to List, which holds only if serializers[1] produces
            // lists.
            stackTrace = (List)structure.decodeSerializableElement(descriptor, 1, serializers[1], stackTrace);
            presentMask |= 2;
            break;
         default:
            // unknown element index
            com.google.android.material.internal.i_2.d(index);
            return null;
         }
      }

      structure.endStructure(descriptor);
      // Fields are assigned after decoding; example: input with only message gives mask 1, so
      // stackTrace stays null.
      SerializableError error = new SerializableError();
      if((presentMask & 1) == 0) {
         error.message = null;
      } else {
         error.message = message;
      }

      if((presentMask & 2) == 0) {
         error.stackTrace = null;
      } else {
         error.stackTrace = stackTrace;
      }

      return error;
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
