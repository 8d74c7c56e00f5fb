/*
 * Checks and requests storage access; the permission names depend on the API level and on the
 * MediaType in the StoragePermission given at construction. From API 33 up, requestPermission and
 * getStatus both map the type to the matching READ_MEDIA_* names, all three of them for ALL. Below
 * API 33 both methods use READ_EXTERNAL_STORAGE alone. Status for a single name goes through
 * checkSinglePermission, while ALL combines three grant checks and three rationale checks.
 */
package app.permission.group;

import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import app.lifecycle.ActivityTracker;
import app.lifecycle.ActivityTrackerHolder;
import app.permission.request.PermissionCallback;
import app.permission.request.PermissionRequester;

import com.dravatro.kit.permission.MediaType;
import com.dravatro.kit.permission.Permission;
import com.dravatro.kit.permission.PermissionContextHolder;
import com.dravatro.kit.permission.PermissionStatus;
import com.dravatro.kit.permission.StoragePermission;

public final class StoragePermissionGroup extends Permission {
    /**
     * Only its type field is read, by both requestPermission and getStatus, and only from API 33
     * up.
     */
    public final StoragePermission config;

    public StoragePermissionGroup(StoragePermission config) {
        this.config = config;
    }

    /**
     * A grant wins first (0 is PERMISSION_GRANTED). Otherwise a rationale on the top activity
     * gives NOT_DETERMINED, and a missing top activity or no rationale gives DENIED.
     */
    public static PermissionStatus checkSinglePermission(String str) {
        Permission.Companion.getClass();
        if (PermissionContextHolder.getContext().checkSelfPermission(str) == 0) {
            return PermissionStatus.AUTHORIZED;
        }
        ActivityTracker.Companion.getClass();
        Activity topActivity = ActivityTrackerHolder.getTracker().getTopActivity();
        if (topActivity != null && topActivity.shouldShowRequestPermissionRationale(str)) {
            return PermissionStatus.NOT_DETERMINED;
        }
        return PermissionStatus.DENIED;
    }

    @Override
    public final String getPermissionName() {
        return "存储";
    }

    @Override
    public final void requestPermission(FragmentManager fragment, Function1 callback) {
        String[] strArr;
        // Android 13+ uses per-media permissions instead of external storage access
        if (Build.VERSION.SDK_INT >= 33) {
            MediaType mediaType = this.config.type;
            // A null type makes the switch throw NullPointerException before any case runs; the
            // default branch is reached only by a constant other than the four handled here.
            switch (mediaType) {
                case ALL:
                    // Example: ALL on API 34 asks for images, video and audio in a single request.
                    strArr = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
                    break;
                case IMAGES:
                    strArr = new String[]{"android.permission.READ_MEDIA_IMAGES"};
                    break;
                case VIDEO:
                    strArr = new String[]{"android.permission.READ_MEDIA_VIDEO"};
                    break;
                case AUDIO:
                    strArr = new String[]{"android.permission.READ_MEDIA_AUDIO"};
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } else {
            // Below API 33 every MediaType, ALL included, maps to this one name.
            strArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }
        // The PermissionCallback is built with 4 here, against 3 in the SMS group.
        PermissionRequester.Companion.request(fragment, strArr, new PermissionCallback(callback, 4));
    }

    @Override
    public final PermissionStatus getStatus() {
        // This must stay in step with requestPermission: for the same API level and type, the
        // names checked here are exactly the names requested there.
        if (Build.VERSION.SDK_INT >= 33) {
            MediaType mediaType = this.config.type;
            switch (mediaType) {
                case ALL:
                    {
                        Permission.Companion.getClass();
                        int checkSelfPermission = PermissionContextHolder.getContext().checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
                        int checkSelfPermission2 = PermissionContextHolder.getContext().checkSelfPermission("android.permission.READ_MEDIA_VIDEO");
                        int checkSelfPermission3 = PermissionContextHolder.getContext().checkSelfPermission("android.permission.READ_MEDIA_AUDIO");
                        // ALL is AUTHORIZED only when all three media grants are present; a
                        // partial grant falls through to the rationale checks.
                        if (checkSelfPermission == 0 && checkSelfPermission2 == 0 && checkSelfPermission3 == 0) {
                            return PermissionStatus.AUTHORIZED;
                        }
                        ActivityTracker.Companion.getClass();
                        Activity topActivity = ActivityTrackerHolder.getTracker().getTopActivity();
                        // A rationale on any one of the three names gives NOT_DETERMINED. DENIED
                        // needs all three checks to come back false or no top activity to be
                        // present.
                        if (topActivity == null || !topActivity.shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES")) {
                            Activity topActivity2 = ActivityTrackerHolder.getTracker().getTopActivity();
                            if (topActivity2 == null || !topActivity2.shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_VIDEO")) {
                                Activity topActivity3 = ActivityTrackerHolder.getTracker().getTopActivity();
                                if (topActivity3 == null || !topActivity3.shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_AUDIO")) {
                                    return PermissionStatus.DENIED;
                                }
                            }
                        }
                        return PermissionStatus.NOT_DETERMINED;
                    }
                case IMAGES:
                    return checkSinglePermission("android.permission.READ_MEDIA_IMAGES");
                case VIDEO:
                    return checkSinglePermission("android.permission.READ_MEDIA_VIDEO");
                case AUDIO:
                    return checkSinglePermission("android.permission.READ_MEDIA_AUDIO");
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        // Reached below API 33 whatever type is configured.
        return checkSinglePermission("android.permission.READ_EXTERNAL_STORAGE");
    }
}
