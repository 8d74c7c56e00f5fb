/*
 * Converts BridgeInfo values to and from a structure with two string elements, identifier and
 * args. It takes no type parameters. One shared instance and one static descriptor serve every
 * call, and both elements use the StringKeys serializer. Encoding writes identifier then args,
 * while decoding collects them in any order and passes a presence mask to the BridgeInfo
 * constructor.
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

public final class BridgeInfoSerializer implements GeneratedSerializer {
   /**
    * INSTANCE is created before the static block runs, so the descriptor built there can refer to
    * it; the descriptor field itself is set only once that block finishes.
    */
   public static final BridgeInfoSerializer INSTANCE = new BridgeInfoSerializer();
   private static final SerialDescriptor descriptor;

   static {
      EnumDescriptor generated = new EnumDescriptor("com.github.yieldica.jsbridge.model.BridgeInfo", INSTANCE, 2);
      generated.addElement("identifier", true);
      generated.addElement("args", true);
      descriptor = generated;
   }

   @Override
   public Serializer[] typeParametersSerializers() {
      // There are no type parameters, so the shared empty array from ErrorUtils is returned.
      return ErrorUtils.EMPTY_SERIALIZERS;
   }

   @Override
   public void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
      BridgeInfo info = (BridgeInfo)value;
      info.getClass();
      String args = info.args;
      String identifier = info.identifier;
      SerialDescriptor descriptor = BridgeInfoSerializer.descriptor;
      kotlinx.serialization.json.internal.a0_2 structure = encoder.a(descriptor);
      // A null identifier or args is written only when the structure's check on the descriptor
      // returns true.
      if(structure.z(descriptor) || identifier != null) {
         structure.r(descriptor, 0, StringKeys.INSTANCE, identifier);
      }

      if(structure.z(descriptor) || args != null) {
         structure.r(descriptor, 1, StringKeys.INSTANCE, args);
      }

      structure.x(descriptor);
   }

   @Override
   public Serializer[] childSerializers() {
      StringKeys stringSerializer = StringKeys.INSTANCE;
      // The same StringKeys instance is wrapped twice, once per element, in index order.
      return new Serializer[]{AdapterFactories.nullable(stringSerializer), AdapterFactories.nullable(stringSerializer)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = BridgeInfoSerializer.descriptor;
      SerializersModuleHolder structure = decoder.beginStructure(descriptor);
      boolean reading = true;
      // one bit per element that was present in the input
      int presentMask = 0;
      String identifier = null;
      String args = null;

      while(reading) {
         int index = structure.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            // The cast to String relies on element 0 being decoded with StringKeys; the previous
            // value is passed in and replaced.
            identifier = (String)structure.decodeSerializableElement(descriptor, 0, StringKeys.INSTANCE, identifier);
            presentMask |= 1;
            break;
         case 1:
            args = (String)structure.decodeSerializableElement(descriptor, 1, StringKeys.INSTANCE, args);
            presentMask |= 2;
            break;
         default:
            // unknown element index
            com.google.android.material.internal.i_2.d(index);
            return null;
         }
      }

      structure.endStructure(descriptor);
      // Example: input holding only identifier gives mask 1 and a null args; both strings and the
      // mask go to BridgeInfo.
      return new BridgeInfo(presentMask, identifier, args);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
