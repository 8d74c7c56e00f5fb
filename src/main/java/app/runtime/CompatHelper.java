package app.runtime;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import androidx.room.h0_2;

import app.analytics3.EventTracker;

import provider.IdProvider;

/**
 * One class implements many unrelated interfaces, and the final kind field chosen at construction
 * decides how the shared methods behave. In the shown code kind 18 and 19 pick a branch in
 * callRemote and asInterface, every other value takes the default branch, and only 23 changes
 * toString. The Nubia OAID reader is its IdProvider role, reportLaunch sends the launch_app conversion
 * event; the other roles are in CompatHelper.2.java.
 */
public class CompatHelper implements IdProvider {
    public static long timestamp = 0;
    public static SharedPreferences prefs = null;
    public static final locking.SyncLock lock = new locking.SyncLock();
    public static boolean launched = false;
    /** The conversion events' session: its id is made on the first event; sessionNum is sent as it stands. */
    public static String sessionId = "";
    public static int sessionNum;
    public final int kind;

    @Override
    public h0_2 getIdFromProvider(Context context) {
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
        try {
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
            if (client == null) {
                return null;
            }
            Bundle result;
            try {
                result = client.call("getOAID", null, null);
            } finally {
                client.close();
            }
            if (result == null) {
                return null;
            }
            if (result.getInt("code", -1) == 0) {
                h0_2 info = new h0_2();
                info.a = result.getString("id");
                return info;
            }
            String message = result.getString("message");
            if (TextUtils.isEmpty(message)) {
                return null;
            }
            return null;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    public CompatHelper(int i) {
        this.kind = i;
    }

    public CompatHelper() {
        // The no-argument form always uses kind 8. The map is created and then dropped.
        this.kind = 8;
        new ConcurrentHashMap<>();
    }

    /**
     * launched is static, so once it is set, later calls on any instance return without sending.
     */
    public synchronized void reportLaunch() {
        if (launched) {
            return;
        }
        launched = true;
        EventTracker tracker = new EventTracker("launch_app", 1);
        tracker.first = "2";
        tracker.second = null;
        tracker.sendEvent("Convert:EventReporterV2");
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }
}
