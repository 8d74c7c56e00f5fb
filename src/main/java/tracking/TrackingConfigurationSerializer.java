/*
 * Converts a tracking configuration to and from five string elements: endpoint, project, logstore,
 * access key ID and secret. One descriptor, built once in the static block, fixes each element's
 * name and index from 0 to 4. serialize, deserialize and childSerializers all depend on that same
 * order.
 */
package tracking;

import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import core.GeneratedCodec;
import app.core.StringKeys;

import decoding.SerializersModuleHolder;
import decoding.ValueDecoder;

import app.serial.SerialDescriptor;

import kotlinx.serialization.json.internal.a0_2;

import serializer.Serializer;

public final class TrackingConfigurationSerializer implements GeneratedCodec {
    public static final TrackingConfigurationSerializer INSTANCE = new TrackingConfigurationSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final Serializer[] typeParametersSerializers() {
        // The configuration has no type parameters, so an empty array is returned.
        return ErrorUtils.EMPTY_SERIALIZERS;
    }

    @Override
    public final void serialize(a0_2 encoder, Object value) {
        TrackingConfiguration configuration = (TrackingConfiguration) value;
        SerialDescriptor serialDesc = descriptor;
        // The five writes go through the encoder returned for the descriptor, and x is called on
        // it once they are done.
        a0_2 output = encoder.a(serialDesc);
        // Each index must match that element's position in the static block, or a value is written
        // under the wrong name.
        output.w(serialDesc, 0, configuration.endpoint);
        output.w(serialDesc, 1, configuration.project);
        output.w(serialDesc, 2, configuration.logstore);
        output.w(serialDesc, 3, configuration.accessKeyID);
        output.w(serialDesc, 4, configuration.accessKeySecret);
        output.x(serialDesc);
    }

    @Override
    public final Serializer[] childSerializers() {
        // There is one entry per descriptor element, in index order, and all five are plain
        // strings.
        Serializer[] serializers = new Serializer[5];
        StringKeys stringSerializer = StringKeys.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = stringSerializer;
        serializers[4] = stringSerializer;
        return serializers;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder beginStructure = decoder.beginStructure(serialDescriptor);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        // This flag keeps the loop running until the decoder reports -1, which marks the end of
        // the structure.
        boolean decodeSequentially = true;
        // This is a bitmask of the elements read, with one bit per index. For example, reading
        // only endpoint and logstore gives 1 | 4 = 5, and reading all five gives 31. Any field not
        // read stays null.
        int i = 0;
        while (decodeSequentially) {
            int index = beginStructure.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    decodeSequentially = false;
                    break;
                case 0:
                    str = beginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                    break;
                case 1:
                    str2 = beginStructure.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                    break;
                case 2:
                    str3 = beginStructure.decodeStringElement(serialDescriptor, 2);
                    i |= 4;
                    break;
                case 3:
                    str4 = beginStructure.decodeStringElement(serialDescriptor, 3);
                    i |= 8;
                    break;
                case 4:
                    str5 = beginStructure.decodeStringElement(serialDescriptor, 4);
                    i |= 16;
                    break;
                // An index outside 0 to 4 is passed to i_2.d, and this method then returns null
                // instead of a configuration.
                default:
                    com.google.android.material.internal.i_2.d(index);
                    return null;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The mask of elements read is passed to the constructor together with the five strings,
        // after endStructure has been called.
        return new TrackingConfiguration(str, str2, i, str3, str4, str5);
    }

    static {
        // Elements are added in the same order as the serialize and deserialize indexes. This
        // block runs after INSTANCE exists, so the descriptor gets a non-null serializer.
        EnumDescriptor enumDescriptor = new EnumDescriptor("com.dravatro.kit.tracking.TrackingConfiguration", INSTANCE, 5);
        enumDescriptor.addElement("endpoint", false);
        enumDescriptor.addElement("project", false);
        enumDescriptor.addElement("logstore", false);
        enumDescriptor.addElement("accessKeyID", false);
        enumDescriptor.addElement("accessKeySecret", false);
        descriptor = enumDescriptor;
    }
}
