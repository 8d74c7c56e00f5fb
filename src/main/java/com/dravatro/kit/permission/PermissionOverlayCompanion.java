/*
 * Empty class reached through PermissionOverlay.Companion; it declares no members.
 */
package com.dravatro.kit.permission;

public final class PermissionOverlayCompanion {
}
