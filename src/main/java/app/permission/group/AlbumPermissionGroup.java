/*
 * Reports a permission that needs no user prompt: getStatus always returns AUTHORIZED, and
 * requestPermission invokes the callback with AUTHORIZED at once without using the
 * FragmentManager, while getPermissionName supplies the display name.
 */
package app.permission.group;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

import com.dravatro.kit.permission.Permission;
import com.dravatro.kit.permission.PermissionStatus;

public final class AlbumPermissionGroup extends Permission {
    @Override
    public final String getPermissionName() {
        return "写相册";
    }

    @Override
    public final void requestPermission(FragmentManager fragment, Function1 callback) {
        // Nothing to request: this permission is always reported as authorized
        callback.invoke(PermissionStatus.AUTHORIZED);
    }

    @Override
    public final PermissionStatus getStatus() {
        return PermissionStatus.AUTHORIZED;
    }
}
