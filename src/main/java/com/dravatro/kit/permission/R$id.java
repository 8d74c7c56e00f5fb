/*
 * View ids that PermissionOverlay.show looks up for the description and title.
 */
package com.dravatro.kit.permission;

public final class R$id {
    private R$id() {}
    public static int permission_desc = 2131231125;
    public static int permission_title = 2131231126;
}
