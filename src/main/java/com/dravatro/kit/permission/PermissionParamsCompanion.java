/*
 * Hands out the shared PermissionParamsSerializer used to decode request parameters.
 */
package com.dravatro.kit.permission;

import serialapi.Serializer;

public final class PermissionParamsCompanion {
    public final Serializer serializer() {
        return PermissionParamsSerializer.INSTANCE;
    }
}
