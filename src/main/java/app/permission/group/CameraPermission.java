/*
 * Wraps the CAMERA runtime permission. Its status is cached when the object is built, and a
 * request goes through PermissionRequester for that one permission, with the callback wrapped in
 * r_2 and tagged 1.
 */
package app.permission.group;

import androidx.compose.runtime.snapshots.r_2;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import app.permission.request.PermissionRequester;
import com.dravatro.kit.permission.Permission;
import com.dravatro.kit.permission.PermissionStatus;

public final class CameraPermission extends Permission {
    /**
     * Computed once at construction, so a later grant is not reflected until a new instance
     * exists.
     */
    public final PermissionStatus status = Permission.checkStatus("android.permission.CAMERA");

    /**
     * The request is only checked for null. Nothing from it is kept.
     */
    public CameraPermission(com.dravatro.kit.permission.CameraPermission request) {
        request.getClass();
    }

    @Override
    public final String getPermissionName() {
        return "相机";
    }

    @Override
    public final PermissionStatus getStatus() {
        return this.status;
    }

    @Override
    public final void requestPermission(FragmentManager activity, Function1 callback) {
        activity.getClass();
        PermissionRequester.Companion.requestOne(activity, "android.permission.CAMERA", new r_2(callback, 1));
    }
}
