/*
 * Converts Menu to and from its serialized form with three nullable fields: the map menu at index
 * 0 and the strings after and before at indices 1 and 2. Only the map's serializer comes lazily
 * from Menu.$childSerializers; both strings use StringKeys.INSTANCE directly. deserialize tracks
 * which fields it saw in a bitmask handed to the Menu constructor.
 */
package com.zalledex.beebook.jscore;

import app.parcel.AdapterFactories;
import com.google.android.material.internal.i_2;
import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import java.util.Map;
import kotlinbase.LazyValue;
import kotlinx.serialization.json.internal.a0_2;
import serialinternal.ClassSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.StringKeys;
import serialization.Serializer;

public final class MenuSerializer implements ClassSerializer {
    public static final MenuSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public Serializer[] typeParametersSerializers() {
        // Menu has no type parameters, so the array is empty.
        return ErrorUtils.EMPTY_SERIALIZERS;
    }

    @Override
    public void serialize(a0_2 encoder, Object value) {
        Menu menuValue = (Menu) value;
        String before = menuValue.before;
        String after = menuValue.after;
        Map menu = menuValue.menu;
        SerialDescriptor descriptor = getDescriptor();
        a0_2 output = encoder.a(descriptor);
        LazyValue[] serializerArray = Menu.$childSerializers;
        // Each field is written only when it is non-null or when output.z(descriptor) is true;
        // writes go in index order 0, 1, 2, not in the order the locals were read.
        if (output.z(descriptor) || menu != null) {
            LazyValue mapField = serializerArray[0];
            Serializer mapSerializer = (Serializer) mapField.getValue();
            output.r(descriptor, 0, mapSerializer, menu);
        }
        if (output.z(descriptor) || after != null) {
            output.r(descriptor, 1, StringKeys.INSTANCE, after);
        }
        if (output.z(descriptor) || before != null) {
            output.r(descriptor, 2, StringKeys.INSTANCE, before);
        }
        // Pairs with the encoder.a(descriptor) call above and runs after all three fields.
        output.x(descriptor);
    }

    @Override
    public Serializer[] childSerializers() {
        LazyValue[] $childSerializers = Menu.$childSerializers;
        LazyValue mField = $childSerializers[0];
        Serializer mSer = (Serializer) mField.getValue();
        Serializer nMapSer = AdapterFactories.nullable(mSer);
        // Both string entries use the same StringKeys serializer made nullable, matching after at
        // index 1 and before at index 2.
        Serializer nStrSer = AdapterFactories.nullable(StringKeys.INSTANCE);
        Serializer nBeforeSer = AdapterFactories.nullable(StringKeys.INSTANCE);
        return new Serializer[]{nMapSer, nStrSer, nBeforeSer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        SerializersModuleHolder composite = decoder.beginStructure(descriptor);
        LazyValue[] $childSerializers = Menu.$childSerializers;
        String after = null;
        String before = null;
        Map menu = null;

        boolean flag = true;
        int mask = 0;
        // For example, input holding only before sets bit 2, so mask is 4 and menu and after stay
        // null; a full object gives 7.
        while (flag) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    flag = false;
                    break;
                case 0:
                    LazyValue mapField = $childSerializers[0];
                    Serializer mapSerializer = (Serializer) mapField.getValue();
                    menu = (Map) composite.decodeNullableSerializableElement(descriptor, 0, mapSerializer, menu);
                    mask |= 1 << 0;
                    break;
                case 1:
                    // The current value is passed in, so a repeated key decodes against what was
                    // already read.
                    after = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringKeys.INSTANCE, after);
                    mask |= 1 << 1;
                    break;
                case 2:
                    before = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringKeys.INSTANCE, before);
                    mask |= 1 << 2;
                    break;
                default:
                    // Unknown indices go to i_2.d and return null, skipping endStructure.
                    i_2.d(index);
                    return null;
            }
        }
        composite.endStructure(descriptor);
        // The constructor takes the mask and then menu, after and before in index order.
        return new Menu(mask, menu, after, before);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        MenuSerializer instance = new MenuSerializer();
        INSTANCE = instance;
        String type = "com.zalledex.beebook.jscore.ConfigureEditMenuPlugin.Menu";
        int elementCount = 3;
        EnumDescriptor elementDescriptor = new EnumDescriptor(type, instance, elementCount);
        // These three calls fix the element indices; changing their order would send menu, after
        // and before to the wrong slots in every method above.
        elementDescriptor.addElement("menu", true);
        elementDescriptor.addElement("after", true);
        elementDescriptor.addElement("before", true);
        descriptor = elementDescriptor;
    }
}
