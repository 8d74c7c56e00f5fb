/*
 * Wraps one location permission, chosen by the request's access value: ACCESS_FINE_LOCATION for
 * ALWAYS and ACCESS_COARSE_LOCATION for WHEN_IN_USE. The status of that permission is cached when
 * the object is built. A request asks PermissionRequester for the same permission, with the
 * callback wrapped in r_2 and tagged 2.
 */
package app.permission.group;

import androidx.compose.runtime.snapshots.r_2;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import app.permission.request.PermissionRequester;
import com.dravatro.kit.permission.LocationAccess;
import com.dravatro.kit.permission.Permission;
import com.dravatro.kit.permission.PermissionStatus;

public final class LocationPermission extends Permission {
    public final com.dravatro.kit.permission.LocationPermission request;
    public final PermissionStatus status;

    public LocationPermission(com.dravatro.kit.permission.LocationPermission request) {
        this.request = request;
        // This must run after request is assigned, because getPermissionName2 reads request.access
        // and would throw a NullPointerException if request were still null.
        this.status = Permission.checkStatus(getPermissionName2());
    }

    @Override
    public final String getPermissionName() {
        return "定位";
    }

    @Override
    public final PermissionStatus getStatus() {
        return this.status;
    }

    @Override
    public final void requestPermission(FragmentManager activity, Function1 callback) {
        activity.getClass();
        // The permission string is derived again from access, so the request always targets the
        // same permission whose status was cached.
        PermissionRequester.Companion.requestOne(activity, getPermissionName2(), new r_2(callback, 2));
    }

    /**
     * Maps the access value to the Android permission string; status and requestPermission both
     * use it. This is separate from getPermissionName, which returns a fixed display label.
     */
    public final String getPermissionName2() {
        LocationAccess access = this.request.access;
        switch (access) {
            case ALWAYS -> {
                return "android.permission.ACCESS_FINE_LOCATION";
            }
            case WHEN_IN_USE -> {
                return "android.permission.ACCESS_COARSE_LOCATION";
            }
            default -> {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }
}
