/*
 * Converts MenuConfiguration to and from its serialized form as three nullable lists:
 * removalMenus, insertionMenus and childInsertionMenus at element indices 0, 1 and 2. The
 * descriptor built in the static block fixes these indices. serialize, deserialize and
 * childSerializers all address the fields by them and take each list serializer lazily from
 * MenuConfiguration.$childSerializers at the same index. deserialize records which fields it saw
 * in a bitmask passed to the constructor.
 */
package com.zalledex.beebook.jscore;

import app.parcel.AdapterFactories;
import com.google.android.material.internal.i_2;
import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import java.util.List;
import kotlinbase.LazyValue;
import kotlinx.serialization.json.internal.a0_2;
import serialinternal.ClassSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import serialization.Serializer;

public final class MenuConfigurationSerializer implements ClassSerializer {
    public static final MenuConfigurationSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public Serializer[] typeParametersSerializers() {
        return ErrorUtils.EMPTY_SERIALIZERS;
    }

    @Override
    public void serialize(a0_2 encoder, Object value) {
        MenuConfiguration configuration = (MenuConfiguration) value;
        List childInsertionMenus = configuration.childInsertionMenus;
        List insertionMenus = configuration.insertionMenus;
        List removalMenus = configuration.removalMenus;
        SerialDescriptor descriptor = getDescriptor();
        a0_2 output = encoder.a(descriptor);
        LazyValue[] serializerArray = MenuConfiguration.$childSerializers;
        // A field is written when it is non-null or when output.z(descriptor) is true; if z is
        // false and removalMenus is null, index 0 is left out of the output entirely.
        if (output.z(descriptor) || removalMenus != null) {
            LazyValue listField = serializerArray[0];
            Serializer listSerializer = (Serializer) listField.getValue();
            output.r(descriptor, 0, listSerializer, removalMenus);
        }
        if (output.z(descriptor) || insertionMenus != null) {
            LazyValue listField = serializerArray[1];
            Serializer listSerializer = (Serializer) listField.getValue();
            output.r(descriptor, 1, listSerializer, insertionMenus);
        }
        if (output.z(descriptor) || childInsertionMenus != null) {
            LazyValue listField = serializerArray[2];
            Serializer listSerializer = (Serializer) listField.getValue();
            output.r(descriptor, 2, listSerializer, childInsertionMenus);
        }
        // Pairs with the encoder.a(descriptor) call above and runs only after all three fields.
        output.x(descriptor);
    }

    @Override
    public Serializer[] childSerializers() {
        LazyValue[] $childSerializers = MenuConfiguration.$childSerializers;
        LazyValue listField = $childSerializers[0];
        Serializer listSer = (Serializer) listField.getValue();
        Serializer removalSer = AdapterFactories.nullable(listSer);
        LazyValue insertionField = $childSerializers[1];
        listSer = (Serializer) insertionField.getValue();
        Serializer insertionSer = AdapterFactories.nullable(listSer);
        LazyValue childInsertionField = $childSerializers[2];
        listSer = (Serializer) childInsertionField.getValue();
        Serializer childInsertionSer = AdapterFactories.nullable(listSer);
        return new Serializer[]{removalSer, insertionSer, childInsertionSer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        SerializersModuleHolder composite = decoder.beginStructure(descriptor);
        LazyValue[] $childSerializers = MenuConfiguration.$childSerializers;
        List list = null;
        List list2 = null;
        List list3 = null;

        boolean flag = true;
        int mask = 0;
        // Fields may arrive in any order and in any subset; the loop keeps decoding until
        // decodeElementIndex returns -1.
        while (flag) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    flag = false;
                    break;
                case 0:
                    LazyValue removalField = $childSerializers[0];
                    Serializer listSerializer = (Serializer) removalField.getValue();
                    // The previous value is passed in, so a repeated index decodes against what
                    // was already read; the bit for that index is set either way.
                    list = (List) composite.decodeNullableSerializableElement(descriptor, 0, listSerializer, list);
                    // Bit i marks field i as seen: input holding only insertionMenus gives mask
                    // 0b010 = 2, and all three fields give 7.
                    mask |= 1 << 0;
                    break;
                case 1:
                    LazyValue insertionField = $childSerializers[1];
                    listSerializer = (Serializer) insertionField.getValue();
                    list2 = (List) composite.decodeNullableSerializableElement(descriptor, 1, listSerializer, list2);
                    mask |= 1 << 1;
                    break;
                case 2:
                    LazyValue childInsertionField = $childSerializers[2];
                    listSerializer = (Serializer) childInsertionField.getValue();
                    list3 = (List) composite.decodeNullableSerializableElement(descriptor, 2, listSerializer, list3);
                    mask |= 1 << 2;
                    break;
                default:
                    // Any index other than -1, 0, 1 or 2 goes to i_2.d, and the method returns
                    // null without reaching endStructure.
                    i_2.d(index);
                    return null;
            }
        }
        composite.endStructure(descriptor);
        // Arguments are the mask followed by the three lists in index order.
        return new MenuConfiguration(mask, list, list2, list3);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        MenuConfigurationSerializer instance = new MenuConfigurationSerializer();
        INSTANCE = instance;
        // This serial name, not the Java class name, identifies the type in the descriptor.
        String serialName = "com.zalledex.beebook.jscore.ConfigureEditMenuPlugin.MenuConfiguration";
        int elementsCount = 3;
        EnumDescriptor elementDescriptor = new EnumDescriptor(serialName, instance, elementsCount);
        // The order of these addElement calls sets the indices 0, 1 and 2 used throughout, so
        // reordering them would shift every field.
        elementDescriptor.addElement("removalMenus", true);
        elementDescriptor.addElement("insertionMenus", true);
        elementDescriptor.addElement("childInsertionMenus", true);
        descriptor = elementDescriptor;
    }
}
