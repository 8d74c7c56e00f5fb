/*
 * Starts app-switch tracking once per process. The first start2 call records a start time,
 * launches background init on a new thread and registers CompatHelper.lock for activity callbacks.
 * It also opens the preferences file used for switch events.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.runtime.CompatHelper;

public final class AppSwitchTracker {

    /**
     * 代表当前是否已经启动了后台初始化线程
     */
    public static boolean started;

    /**
     * 在 [start2] 函数中被赋值
     * 当前值是 -1L 表示尚未启动
     */
    public static long startTimeMillis = -1L;

    public static CompatHelper config = new CompatHelper(1);

    public static final AppSwitchTracker INSTANCE = new AppSwitchTracker();

    public static void start2(
            Context context, CompatHelper startUpConfig, Activity activity) {
        context.getClass();
        // The config is replaced on every call, including repeat calls that return early below.
        config = startUpConfig;
        if (startTimeMillis != -1L) {
            return;
        }
        startTimeMillis = System.currentTimeMillis();
        if (!started) {
            started = true;
            new Thread(new BackgroundInitTask(context, 0)).start();
        }
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(CompatHelper.lock);
        // Registration only covers later events, so the given activity is passed to the callbacks
        // by hand.
        CompatHelper.lock.onActivityStarted(activity);
        CompatHelper.timestamp = System.currentTimeMillis();
        CompatHelper.prefs = activity.getSharedPreferences("sp_name_app_switch_event", Context.MODE_PRIVATE);
    }
}
