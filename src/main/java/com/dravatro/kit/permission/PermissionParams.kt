/*
 * Serializable pair of a permission name and its description, used as a bridge request payload.
 */
package com.dravatro.kit.permission

import kotlinx.serialization.Serializable

@Serializable
data  class PermissionParams(val permissionName:String, val permissionDesc:String) {
    companion object
}
