/*
 * Layout resource id that PermissionOverlay.show inflates for the permission window.
 */
package com.dravatro.kit.permission;

public final class R$layout {
    private R$layout() {}
    public static int layout_permission_window = 2131427385;
}
