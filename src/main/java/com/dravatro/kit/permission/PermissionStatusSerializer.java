/*
 * Converts PermissionStatus to and from one int: encoding writes the status's rawValue, decoding
 * picks the first entry with that rawValue.
 */
package com.dravatro.kit.permission;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class PermissionStatusSerializer implements KSerializer<PermissionStatus> {
    /**
     * A primitive INT descriptor, so formats see a bare integer rather than a structure.
     */
    public final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("PermissionStatus", PrimitiveKind.INT.INSTANCE);

    @Override
    public void serialize(Encoder encoder, PermissionStatus value) {
        PermissionStatus permissionStatus = value;
        // getClass throws NullPointerException for a null value before anything is encoded.
        permissionStatus.getClass();
        encoder.encodeInt(permissionStatus.getRawValue());
    }

    @Override
    public PermissionStatus deserialize(Decoder decoder) {
        int rawValue = decoder.decodeInt();
        // Linear scan in entries order, so if two entries shared a rawValue the earlier one is
        // returned.
        Iterator iterator = PermissionStatus.getEntries().iterator();
        while (iterator.hasNext()) {
            PermissionStatus permissionStatus = (PermissionStatus) iterator.next();
            if (permissionStatus.getRawValue() == rawValue) {
                return permissionStatus;
            }
        }
        // Reached when no entry matches, e.g. decoding 99 with no status whose rawValue is 99.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}
