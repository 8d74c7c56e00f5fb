/*
 * Reports and requests calendar access in one of three modes, chosen by the request's access
 * value. FULL covers both READ_CALENDAR and WRITE_CALENDAR, while READ_ONLY and WRITE_ONLY cover
 * one permission each. getStatus checks the grants again on every call instead of caching them.
 * When access is not granted, it uses the rationale flag of the tracker's top activity to choose
 * between NOT_DETERMINED and DENIED. requestPermission builds the matching permission array and
 * hands it to PermissionRequester.requestAll, with the callback wrapped in PermissionCallback and
 * tagged 1.
 */
package app.permission.group;

import android.content.pm.PackageManager;
import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import app.lifecycle.ActivityTracker;
import app.lifecycle.ActivityTrackerHolder;
import app.permission.request.PermissionCallback;
import app.permission.request.PermissionRequester;
import com.dravatro.kit.permission.CalendarAccess;
import com.dravatro.kit.permission.Permission;
import com.dravatro.kit.permission.PermissionContextHolder;
import com.dravatro.kit.permission.PermissionStatus;

public final class CalendarPermission extends Permission {
    /**
     * The access field of this request picks the permission set. Both getStatus and
     * requestPermission read it again on every call.
     */
    public final com.dravatro.kit.permission.CalendarType request;

    public CalendarPermission(com.dravatro.kit.permission.CalendarType request) {
        this.request = request;
    }

    /**
     * Without a grant, a shown rationale gives
     * NOT_DETERMINED. Having no top activity, or no rationale (never asked and permanently denied
     * look alike), gives DENIED.
     */
    public static PermissionStatus checkPermission(String permission) {
        Companion.getClass();
        // A grant returns before any activity is looked up, so AUTHORIZED needs no activity on
        // screen.
        if (PermissionContextHolder.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            return PermissionStatus.AUTHORIZED;
        ActivityTracker.Companion.getClass();
        Activity activity = ActivityTrackerHolder.getTracker().getTopActivity();
        if (activity != null && activity.shouldShowRequestPermissionRationale(permission))
            return PermissionStatus.NOT_DETERMINED;
        return PermissionStatus.DENIED;
    }

    @Override
    public final String getPermissionName() {
        return "日历";
    }

    @Override
    public final PermissionStatus getStatus() {
        CalendarAccess access = this.request.access;
        switch (access) {
            case FULL -> {
                Companion.getClass();
                // Both results are compared with 0, which is PackageManager.PERMISSION_GRANTED.
                // AUTHORIZED requires both permissions to be granted.
                boolean readGranted = PermissionContextHolder.getContext().checkSelfPermission("android.permission.READ_CALENDAR") == 0;
                boolean writeGranted = PermissionContextHolder.getContext().checkSelfPermission("android.permission.WRITE_CALENDAR") == 0;
                if (!readGranted || !writeGranted) {
                    ActivityTracker.Companion.getClass();
                    Activity activity = ActivityTrackerHolder.getTracker().getTopActivity();
                    // A rationale for either permission gives NOT_DETERMINED. DENIED is returned
                    // only when neither permission shows a rationale, or when there is no top
                    // activity. For example, if the READ rationale is false and the WRITE
                    // rationale is true, the inner check fails and the code falls through to
                    // NOT_DETERMINED.
                    if (activity == null
                            || !activity.shouldShowRequestPermissionRationale("android.permission.READ_CALENDAR")) {
                        // The top activity is fetched a second time instead of reusing the first
                        // result. If it is null at this point, the result is DENIED.
                        Activity nextActivity = ActivityTrackerHolder.getTracker().getTopActivity();
                        if (nextActivity == null
                                || !nextActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_CALENDAR")) {
                            return PermissionStatus.DENIED;
                        }
                    }
                    return PermissionStatus.NOT_DETERMINED;
                }
                return PermissionStatus.AUTHORIZED;
            }
            case READ_ONLY -> {
                return checkPermission("android.permission.READ_CALENDAR");
            }
            case WRITE_ONLY -> {
                return checkPermission("android.permission.WRITE_CALENDAR");
            }
            // Any access value other than the three listed cases reaches this throw.
            default -> {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public final void requestPermission(FragmentManager activity, Function1 callback) {
        String[] permissions;
        activity.getClass();
        CalendarAccess access = this.request.access;
        switch (access) {
            // For FULL, both permissions are requested in a single requestAll call, and a single
            // callback reports the result.
            case FULL -> permissions = new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
            case READ_ONLY -> permissions = new String[]{"android.permission.READ_CALENDAR"};
            case WRITE_ONLY -> permissions = new String[]{"android.permission.WRITE_CALENDAR"};
            default -> {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        // The tag 1 is passed to PermissionCallback together with the callback. ContactsPermission
        // passes 2 for its own requests.
        PermissionRequester.Companion.requestAll(activity, permissions, new PermissionCallback(callback, 1));
    }
}
