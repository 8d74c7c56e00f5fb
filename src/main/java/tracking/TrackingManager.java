/*
 * Sends analytics events as structured logs through a log producer client, and reports a start-up
 * event when onReady is called. onReady builds the shared client once from the lazily loaded
 * configuration and buffers logs on disk. It then works out from two preference files whether this
 * is a first install and builds a 17-field start-up event. sendLog turns each event into a log via
 * buildLog, and drops it when the client is missing or any step fails. All state lives in static
 * fields, so onReady must run before any event can be sent.
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import callback.IndexedCallback;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import zc.AppInfoProvider;
import com.zalledex.beebook.ServiceModule;
import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener;
import com.cyreno.networking.interceptor.login.AccountManager;

import app.analytics.UmengAnalytics;
import app.model.UserInfo;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import loaders.IndexedLoader;

import logging.Logger;

import com.cyreno.atom.webkit.plugins.BuildEnv;

import appcontext.AppContextHolder;

public final class TrackingManager implements ThirdpartyLifecycleListener {
    /**
     * The ID is random once per process, so every log from one run carries the same session ID.
     */
    public static final String sessionId = UUID.randomUUID().toString();
    public static final TrackingManager INSTANCE = new TrackingManager();
    public static final Logger logger = new Logger("TopTracking");
    public static final Lazy configProvider = LazyKt.lazy(new IndexedLoader(5));
    public static final ConcurrentHashMap listeners = new ConcurrentHashMap<>();
    public static final Lazy contextProvider = LazyKt.lazy(() -> AppContextHolder.context);
    public static final Lazy appInfoProvider = LazyKt.lazy(new LazyServiceProvider(0));
    public static final Lazy deviceInfoProvider = LazyKt.lazy(new LazyServiceProvider(1));
    /**
     * This field stays null until onReady builds the client, and sendLog discards every event
     * while it is null.
     */
    public static LogProducerClient producerClient = null;

    public static final void sendLog(PaymentChannel event) {
        LogProducerClient client = producerClient;
        if (client == null) {
            return;
        }
        try {
            Iterator iterator = listeners.values().iterator();
            // A registered listener fails its type check, which aborts sending this log
            if (iterator.hasNext()) {
                iterator.next();
                throw new ClassCastException();
            }
            client.addLog(buildLog(event));
        } catch (Exception e) {
            e.getMessage();
            logger.getClass();
        }
    }

    public static Log buildLog(PaymentChannel event) {
        Log log = new Log();
        // The time is in whole seconds; for example, 1234567 ms becomes "1234".
        String logTime = String.valueOf(System.currentTimeMillis() / ((long) 1000));
        String eventName = event.eventName;
        Map<String, String> params = event.params;
        log.putContent("event_name", eventName);
        log.putContent("applogtime", logTime);
        log.putContent("_deviceId", ((ServiceModule) deviceInfoProvider.getValue()).deviceId());
        log.putContent("_sessionId", sessionId);
        UserInfo userUid = AccountManager.INSTANCE.getUserInfo();
        // The user ID is added only when the account manager returns user info.
        if (userUid != null) {
            log.putContent("_userUid", userUid.getUserID());
        }
        // Event parameters are written after the built-in fields, in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        // If the event supplies its own _logTime, that value is kept; otherwise the send time is
        // added here.
        if (!params.containsKey("_logTime")) {
            log.putContent("_logTime", logTime);
        }
        return log;
    }

    public static final Context getContext() {
        return (Context) contextProvider.getValue();
    }

    @Override
    public void onReady() {

        LogProducerClient client = producerClient;
        // The client is built only once. If building fails, the field stays null and the next
        // onReady call tries again.
        if (client == null) {
            try {
                // Each getValue call returns the same lazily loaded configuration, so all five
                // fields come from one instance.
                LogProducerConfig config = new LogProducerConfig(
                    getContext(),
                    ((TrackingConfiguration) configProvider.getValue()).endpoint,
                    ((TrackingConfiguration) configProvider.getValue()).project,
                    ((TrackingConfiguration) configProvider.getValue()).logstore,
                    ((TrackingConfiguration) configProvider.getValue()).accessKeyID,
                    ((TrackingConfiguration) configProvider.getValue()).accessKeySecret);
                
                // Buffer logs on disk before they are sent
                config.setPersistent(1); // enabled
                // Buffer files go in an sls_log_data folder inside the app's private files
                // directory.
                config.setPersistentFilePath(getContext().getFilesDir().getAbsolutePath() + File.separator + "sls_log_data");
                config.setPersistentMaxFileCount(10);
                config.setPersistentMaxFileSize(5242880); // 5MB
                config.setPersistentMaxLogCount(65536);
                config.setDropDelayLog(0); // disabled
                config.setDropUnauthorizedLog(0); // disabled
                
                IndexedCallback sendDoneCallback = new IndexedCallback(26);
                producerClient = new LogProducerClient(config, sendDoneCallback);
                logger.getClass();
            } catch (Exception e) {
                e.getMessage();
                logger.getClass();
            }
        }

        InstallState.INSTANCE.getClass();
        Context context = getContext();
        boolean isFirstOpen = false;
        int installState = InstallState.installState;
        if (installState == 0) {
            SharedPreferences trackingSharedPreferences = context.getSharedPreferences("tracking", 0);
            int storedState = trackingSharedPreferences.getInt("__global.isFirstInstall", 0);
            // A 1 or 2 stored by an earlier start is reused as is, so a stored 1 keeps reporting a
            // first open.
            if (storedState != 0) {
                InstallState.installState = storedState;
                isFirstOpen = storedState == 1;
            } else {
                // The backup flag tells whether the app was installed before
                SharedPreferences backupSharedPreferences = context.getSharedPreferences("tracking_backup", 0);
                // For example, with no stored state and no backup flag, the state becomes 1 and
                // this counts as a first open; if the backup flag is already true, the state
                // becomes 2. Both files are then written, so the next start finds a stored value.
                InstallState.installState = backupSharedPreferences.getBoolean("__global.isFirstInstall", false) ? 2 : 1;
                SharedPreferences.Editor edit = trackingSharedPreferences.edit();
                edit.putInt("__global.isFirstInstall", InstallState.installState);
                edit.apply();
                SharedPreferences.Editor edit2 = backupSharedPreferences.edit();
                edit2.putBoolean("__global.isFirstInstall", true);
                edit2.apply();
                isFirstOpen = InstallState.installState == 1;
            }
        } else if (installState == 1) {
            isFirstOpen = true;
        }
        long installTime;
        try {
            // The install time is in seconds, and the same value is sent as both _firstOpen and
            // _installTime.
            installTime = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).firstInstallTime / ((long) 1000);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the exception is rethrown unchecked and
            // escapes onReady, so no start-up event is sent.
            throw sneakyThrow(e);
        }

        Pair[] pairs = new Pair[17];
        // _idfa and _idfv both take the same analytics value.
        pairs[0] = new Pair("_idfa", (String) UmengAnalytics.initState.getValue());
        pairs[1] = new Pair("_idfv", (String) UmengAnalytics.initState.getValue());
        pairs[2] = new Pair("_appVersion", ((AppInfoProvider) appInfoProvider.getValue()).getEid());
        pairs[3] = new Pair("_bundleId", getContext().getPackageName());
        AppInfoProvider appInfo = (AppInfoProvider) appInfoProvider.getValue();
        int buildNumber = 1;
        try {
            PackageManager packageManager = appInfo.getContext().getPackageManager();
            String packageName = appInfo.getContext().getPackageName();
            // The long version code is cast to int, which keeps only its low 32 bits. Any failure
            // leaves the build number at 1.
            buildNumber = (int) packageManager.getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (Exception e2) {
        }
        pairs[4] = new Pair("_buildNumber", String.valueOf(buildNumber));
        ((AppInfoProvider) appInfoProvider.getValue()).getClass();
        pairs[5] = new Pair("_environment", BuildEnv.RELEASE.getRawValue());
        pairs[6] = new Pair("_firstOpen", String.valueOf(installTime));
        pairs[7] = new Pair("_is_first_open", String.valueOf(isFirstOpen));
        pairs[8] = new Pair("_installTime", String.valueOf(installTime));
        pairs[9] = new Pair("_systemOsType", "Android");
        pairs[10] = new Pair("_systemVersion", Build.VERSION.RELEASE);
        pairs[11] = new Pair("_systemModel", Build.MODEL);
        pairs[12] = new Pair("_systemRegion", Locale.getDefault().getCountry());
        // The channel the build was packed for (the setting beebook.channel).
        Object extra = System.getProperty("beebook.channel");
        // A fixed default channel name is used when the system property is not set.
        if (extra == null) {
            extra = "google";
        }
        pairs[13] = new Pair("_appChannel", extra);
        // _isBuyPro is always sent as "0".
        pairs[14] = new Pair("_isBuyPro", "0");
        pairs[15] = new Pair("_language", Locale.getDefault().getLanguage());
        pairs[16] = new Pair("_deviceId", ((ServiceModule) deviceInfoProvider.getValue()).deviceId());
        // The map is sized for 17 entries and keeps the pairs in array order. buildLog later
        // writes its own _deviceId as well.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(17));
        MapsKt.putAll(map, pairs);
        PaymentChannel event = new PaymentChannel("start_up", map);
        // The start-up event takes the same path as any other event, so it is dropped if the
        // client could not be built above.
        sendLog(event);
        logger.getClass();

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked exception at the call site, so no throws clause is needed.
        // The erased cast lets the checked exception pass through unchanged, and the return type
        // only lets callers write throw.
        throw (T) thrown;
    }

}
