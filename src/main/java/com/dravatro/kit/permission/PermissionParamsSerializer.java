/*
 * Serializer for PermissionParams, which has two string properties, permissionName and
 * permissionDesc. Both properties use the StringKeys serializer and sit at element indexes 0 and 1
 * of one shared descriptor. deserialize reads the elements in whatever order the decoder yields
 * them and records which ones it saw in a bit mask. serialize writes both elements in index order.
 */
package com.dravatro.kit.permission;

import kotlinx.serialization.json.internal.a0_2;

import serialapi.Serializer;
import app.serial.SerialDescriptor;
import serialencoding.CompositeDecoder;
import serialencoding.Decoder;
import app.core.ErrorUtils;
import serialinternal.GeneratedDescriptor;
import serialinternal.GeneratedSerializer;
import app.core.StringKeys;

public final class PermissionParamsSerializer implements GeneratedSerializer {
    public static final PermissionParamsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;
    
    static {
        INSTANCE = new PermissionParamsSerializer();
        // The count of 2 passed here must match the two addElement calls, whose order fixes the
        // element indexes used in deserialize and serialize.
        final GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.dravatro.kit.permission.PermissionParams", INSTANCE, 2);
        generatedDescriptor.addElement("permissionName", false);
        generatedDescriptor.addElement("permissionDesc", false);
        descriptor = generatedDescriptor;
    }
    
    @Override
    public final Serializer[] childSerializers() {
        final StringKeys instance = StringKeys.INSTANCE;
        return new Serializer[] { instance, instance };
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = PermissionParamsSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        String permissionName = null;
        // Bit 0x1 marks that permissionName was read and bit 0x2 marks permissionDesc. For
        // example, input holding only permissionName gives mask 1, and input with both fields
        // gives 3.
        int mask = 0;
        String permissionDesc = null;
        int reading = 1;
        while (reading != 0) {
            final int index = composite.decodeElementIndex(descriptor);
            // -1 ends the loop once the decoder has no more elements.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 goes to this call and then returns null
                        // without ending the structure.
                        com.google.android.material.internal.i_2.d(index);
                        return null;
                    }
                    permissionDesc = composite.decodeStringElement(descriptor, 1);
                    mask |= 0x2;
                }
                else {
                    permissionName = composite.decodeStringElement(descriptor, 0);
                    mask |= 0x1;
                }
            }
            else {
                reading = 0;
            }
        }
        composite.endStructure(descriptor);
        // The mask is passed as is to the PermissionParams constructor, together with either
        // string, which is null when it was not seen.
        return new PermissionParams(mask, permissionName, permissionDesc);
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return PermissionParamsSerializer.descriptor;
    }
    
    @Override
    public final void serialize(final a0_2 encoder, final Object value) {
        // Takes the value as PermissionParams and passes both of its fields to the encoder at
        // indexes 0 and 1, in descriptor order.
        final PermissionParams permissionParams = (PermissionParams)value;
        final SerialDescriptor descriptor = PermissionParamsSerializer.descriptor;
        final a0_2 structure = encoder.a(descriptor);
        structure.w(descriptor, 0, permissionParams.permissionName);
        structure.w(descriptor, 1, permissionParams.permissionDesc);
        structure.x(descriptor);
    }
    
    @Override
    public final Serializer[] typeParametersSerializers() {
        return ErrorUtils.emptySerializers;
    }
}
