/*
 * Wraps the POST_NOTIFICATIONS permission, taking the platform level into account. On SDK 33 and
 * later, the status is checked once when the object is built and a request goes through
 * PermissionRequester, with the callback wrapped in r_2 and tagged 4. On earlier levels, the
 * status is AUTHORIZED and no request is made.
 */
package app.permission.group;

import android.os.Build;

import androidx.compose.runtime.snapshots.r_2;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import app.permission.request.PermissionRequester;
import com.dravatro.kit.permission.Permission;
import com.dravatro.kit.permission.PermissionStatus;

public final class NotificationPermission extends Permission {
    // Runtime notification permission exists only from API 33 on
    public final PermissionStatus status = Build.VERSION.SDK_INT >= 33 ? Permission.checkStatus("android.permission.POST_NOTIFICATIONS") : PermissionStatus.AUTHORIZED;

    public NotificationPermission(com.dravatro.kit.permission.NotificationPermission request) {
        request.getClass();
    }

    @Override
    public final String getPermissionName() {
        return "通知";
    }

    @Override
    public final PermissionStatus getStatus() {
        return this.status;
    }

    @Override
    public final void requestPermission(FragmentManager activity, Function1 callback) {
        activity.getClass();
        // This must use the same SDK 33 boundary as the status field, so that the reported status
        // and the request path agree.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionRequester.Companion.requestOne(activity, "android.permission.POST_NOTIFICATIONS", new r_2(callback, 4));
        } else {
            // On older platforms the callback runs immediately and synchronously on the calling
            // thread with AUTHORIZED, and no dialog is shown.
            callback.invoke(PermissionStatus.AUTHORIZED);
        }
    }
}
