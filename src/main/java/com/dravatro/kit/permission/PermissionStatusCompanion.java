/*
 * Returns the Serializer that PermissionStatus's holder yields from getValue.
 */
package com.dravatro.kit.permission;

import serialization.Serializer;

public final class PermissionStatusCompanion {
    public Serializer serializer() {
        return (Serializer) PermissionStatus.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
