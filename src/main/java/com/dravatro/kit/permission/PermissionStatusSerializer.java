package com.dravatro.kit.permission;

import descriptors.IntKind;
import app.serial.SerialDescriptor;
import encoding.Decoder;
import errors.Failures;
import java.util.Iterator;
import kotlinx.serialization.json.internal.a0_2;
import plugin.PrimitiveDescriptor;
import serialization.Serializer;
import app.util2.CommonUtils;

public final class PermissionStatusSerializer implements Serializer {
    /**
     * A status is encoded as one int, its raw value, not by name.
     */
    public final PrimitiveDescriptor descriptor = CommonUtils.primitiveDescriptor("PermissionStatus", IntKind.INSTANCE);

    @Override
    public void serialize(a0_2 encoder, Object value) {
        PermissionStatus permissionStatus = (PermissionStatus) value;
        permissionStatus.getClass();
        encoder.m(permissionStatus.getRawValue());
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // Linear search in entry order; with duplicate raw values the first entry wins, and an int
        // matching no entry fails rather than yielding a default.
        int rawValue = decoder.decodeInt();
        Iterator iterator = PermissionStatus.getEntries().iterator();
        while (iterator.hasNext()) {
            PermissionStatus permissionStatus = (PermissionStatus) iterator.next();
            if (permissionStatus.getRawValue().intValue() == rawValue) {
                return permissionStatus;
            }
        }
        Failures.fail("Collection contains no element matching the predicate.");
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}
