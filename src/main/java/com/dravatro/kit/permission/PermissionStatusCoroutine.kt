/*
 * Gives a permission's raw status, or NOT_SUPPORTED's when the lookup yields null.
 */
package com.dravatro.kit.permission

suspend fun PermissionStatusCoroutine(permission: String): Int {
    return PermissionRegistry.createPermission(permission)?.status?.rawValue
        ?: PermissionStatus.NOT_SUPPORTED.rawValue
}
