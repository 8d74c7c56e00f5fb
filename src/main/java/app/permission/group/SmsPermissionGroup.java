/*
 * Checks and requests the three SMS permissions (send, receive, read) as one group. getStatus
 * reads the grant state of each from the context held by PermissionContextHolder. When not every
 * permission is granted, it asks the top activity from ActivityTrackerHolder for rationale flags.
 * requestPermission hands all three names together to PermissionRequester and wraps the caller's
 * function in a PermissionCallback.
 */
package app.permission.group;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import app.lifecycle.ActivityTracker;
import app.lifecycle.ActivityTrackerHolder;
import app.permission.request.PermissionCallback;
import app.permission.request.PermissionRequester;

import com.dravatro.kit.permission.Permission;
import com.dravatro.kit.permission.PermissionContextHolder;
import com.dravatro.kit.permission.PermissionStatus;

public final class SmsPermissionGroup extends Permission {
    @Override
    public final String getPermissionName() {
        return "短信";
    }

    @Override
    public final PermissionStatus getStatus() {
        Permission.Companion.getClass();
        // checkSelfPermission returns 0 (PackageManager.PERMISSION_GRANTED) when granted. The
        // group is AUTHORIZED only when all three results are 0, so a single missing grant drops
        // through to the rationale checks.
        int checkSelfPermission = PermissionContextHolder.getContext().checkSelfPermission("android.permission.SEND_SMS");
        int checkSelfPermission2 = PermissionContextHolder.getContext().checkSelfPermission("android.permission.RECEIVE_SMS");
        int checkSelfPermission3 = PermissionContextHolder.getContext().checkSelfPermission("android.permission.READ_SMS");
        if (checkSelfPermission == 0 && checkSelfPermission2 == 0 && checkSelfPermission3 == 0) {
            return PermissionStatus.AUTHORIZED;
        }
        ActivityTracker.Companion.getClass();
        // Not yet determined as long as any of the permissions may still show a rationale
        Activity topActivity = ActivityTrackerHolder.getTracker().getTopActivity();
        // A null top activity counts the same as no rationale. Example: send and receive are
        // granted, read is not, and no activity is on top, so every check falls through and the
        // result is DENIED; if read shows a rationale instead, the result is NOT_DETERMINED.
        if (topActivity == null || !topActivity.shouldShowRequestPermissionRationale("android.permission.SEND_SMS")) {
            Activity topActivity2 = ActivityTrackerHolder.getTracker().getTopActivity();
            if (topActivity2 == null || !topActivity2.shouldShowRequestPermissionRationale("android.permission.RECEIVE_SMS")) {
                Activity topActivity3 = ActivityTrackerHolder.getTracker().getTopActivity();
                if (topActivity3 == null || !topActivity3.shouldShowRequestPermissionRationale("android.permission.READ_SMS")) {
                    return PermissionStatus.DENIED;
                }
            }
        }
        return PermissionStatus.NOT_DETERMINED;
    }

    @Override
    public final void requestPermission(FragmentManager fragment, Function1 callback) {
        // All three names go into one request. The PermissionCallback receives 3 alongside the
        // caller's function, where the storage group passes 4.
        PermissionRequester.Companion.request(fragment, new String[]{"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS"}, new PermissionCallback(callback, 3));
    }
}
