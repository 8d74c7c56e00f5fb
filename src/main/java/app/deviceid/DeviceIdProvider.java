/*
 * Reads device advertising identifiers from several vendor sources and also serves as the
 * definition of the guest-login POST request. The kind value fixed at construction selects which
 * getId branch runs: one queries a content provider behind a cached expiry, one binds a vendor
 * service, and the rest call a reflectively loaded reader. getInstance builds the shared kind-0
 * instance once and, in a separate step, starts a worker HandlerThread, its WorkHandler and an
 * SqlHelper before probing a system property into supported. queryId posts requests to that
 * handler, blocks on lock and then reads the answer from the static queryResult.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import app.auth.GuestLoginResponse;
import app.network2.HttpMethod;
import app.network2.RequestDefinition;
import app.oaid.ReflectiveOaidReader;
import app.util2.Preconditions;

import binding.BlockingServiceConnection;
import identifier.OaidObserver;
import identifier.WorkHandler;
import json.JsonHolder;
import meizu.CachedValue;
import meizu.OpenIdClient;
import meizu.QueryResult;
import oaid.IdSupplier;
import samsung.DeviceIdService;
import samsung.DeviceIdServiceStub;
import storage.SqlHelper;

import entity.DownloadSource;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.json.Json;

import okhttp3.RequestBody;

/**
 * Shared implementation whose behaviour is selected by {@link #kind}: the device-id readers and the
 * guest-login request (and the parts column decoder of the webapp-storage database). Its other
 * interfaces (media3, compose, flow internals) are in DeviceIdProvider.2.java, left out as repeats.
 */
public final class DeviceIdProvider implements RequestDefinition, IdSupplier {
    public static Context appContext;
    public static boolean supported;
    public static OaidObserver observer;
    public static HandlerThread workThread;
    public static WorkHandler handler;
    /**
     * Answer slot read by queryId after its wait; after an in-time reply, types 0, 1, 2 and 4
     * leave it null.
     */
    public static String queryResult;
    /**
     * Last answer to a type-0 query that came back within the timeout; it may be null.
     */
    public static String oaid;
    /**
     * Volatile so that the double-checked null test in getInstance never sees a partly built
     * object.
     */
    public static volatile DeviceIdProvider instance;
    public static volatile SqlHelper sqlHelper;
    public static DeviceIdProvider sharedInstance;
    /**
     * queryId holds this monitor while posting and waiting; a notify on it ends the two-second
     * wait early.
     */
    public static final Object lock = new Object();
    /**
     * Selects the getId branch: 25 and 26 pick the two vendor readers, and any other value uses
     * the reflective reader.
     */
    public final int kind;

    public DeviceIdProvider(int kind) {
        this.kind = kind;
    }

    public DeviceIdProvider(Context context) {
        // Kind 9 falls to the default branch of getId; the context is not kept.
        kind = 9;
        context.getApplicationContext();
    }

    /**
     * Creates the kind-0 singleton on first use, and on first use also starts the worker thread,
     * its handler and the SqlHelper. Each part has its own double-checked lock on the class, so
     * later calls take no lock.
     */
    public static DeviceIdProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                appContext = context.getApplicationContext();
                if (instance == null) {
                    instance = new DeviceIdProvider(0);
                }
            }
        }
        if (sqlHelper == null) {
            synchronized (DeviceIdProvider.class) {
                if (sqlHelper == null) {
                    appContext = context.getApplicationContext();
                    (workThread = new HandlerThread("SqlWorkThread")).start();
                    // The thread is started first because getLooper blocks until the started
                    // thread has prepared its looper.
                    Looper looper = workThread.getLooper();
                    handler = new WorkHandler(looper, 1);
                    Context context1 = appContext;
                    SqlHelper helper = new SqlHelper();
                    helper.context = context1;
                    // Assigned after the thread and handler exist, so a caller that sees a
                    // non-null sqlHelper also sees handler; supported is set right after.
                    sqlHelper = helper;
                    checkSupport();
                }
            }
        }
        return instance;
    }

    /** Asks the worker thread for an id and waits up to two seconds for the answer. */
    public static void queryId(int type) {
        // Holding lock across send and wait lets only one query run at a time; wait releases the
        // monitor while it blocks.
        synchronized (lock) {
            // getInstance must have run first, otherwise handler is still null here.
            Message message = handler.obtainMessage();
            message.what = 11;
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            if (type == 1 || type == 2) {
                // Only types 1 and 2 carry an appid key, and it is set to null.
                bundle.putString("appid", null);
            }
            message.setData(bundle);
            handler.sendMessage(message);
            long uptimeMillis = SystemClock.uptimeMillis();
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Under two seconds since sending counts as a reply, for example sent at uptime 5000
            // and woken at 5300; waking at 7000 is logged as a timeout and leaves queryResult
            // untouched.
            if (SystemClock.uptimeMillis() - uptimeMillis < 2000L) {
                // Types 1 and 2 only test the answer for null, log a failure when it is missing
                // and then discard it; type 4 discards it untested, and other nonzero types leave
                // it set.
                if (type != 0) {
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 4) {
                                queryResult = null;
                            }
                        } else {
                            if (queryResult != null) {
                                queryResult = null;
                            } else {
                                Log.e("VMS_IDLG_SDK_Client", "get aaid failed");
                            }
                            queryResult = null;
                        }
                    } else if (queryResult != null) {
                        queryResult = null;
                    } else {
                        Log.e("VMS_IDLG_SDK_Client", "get vaid failed");
                    }
                } else {
                    // Only type 0 keeps its answer, copying it to oaid before the slot is cleared.
                    oaid = queryResult;
                    queryResult = null;
                }
            } else {
                Log.d("VMS_IDLG_SDK_Client", "query timeout");
            }
        }
    }

    /**
     * Sets supported only when the system property persist.sys.identifierid.supported reads
     * exactly "1". The property is read through reflection on SystemProperties, and any failure,
     * like the "unknown" default, leaves supported false.
     */
    public static void checkSupport() {
        String value;
        try {
            try {
                Class systemProperties = Class.forName("android.os.SystemProperties");
                // The class is passed as receiver, and a static method ignores the receiver.
                value = (String) systemProperties.getMethod("get", String.class, String.class)
                        .invoke(systemProperties, "persist.sys.identifierid.supported", "unknown");
            } catch (Exception e) {
                e.printStackTrace();
                value = "0";
            }
        } catch (Throwable e) {
            value = "0";
        }
        supported = "1".equals(value);
    }

    /**
     * Returns the identifier for this kind, or null when the source is unsupported or absent or
     * its call fails inside a try block. Kind 26 needs a non-null context; the other branches
     * check for null.
     */
    @Override
    public String getId(Context context) {
        String id = null;
        switch (kind) {
            case 25:
                // Meizu: the id comes from the Flyme open-id content provider
                if (context != null) {
                    Context application;
                    try {
                        // The currentApplication method is looked up once and cached in
                        // Preconditions; if the lookup fails, application is null and the provider
                        // is skipped.
                        if (Preconditions.currentApplicationMethod == null) {
                            (Preconditions.currentApplicationMethod = Class.forName("android.app.ActivityThread")
                                    .getMethod("currentApplication", (Class[]) null)).setAccessible(true);
                        }
                        application = (Context) Preconditions.currentApplicationMethod.invoke(null, (Object[]) null);
                    } catch (Exception e) {
                        Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
                        application = null;
                    }
                    if (application != null && OpenIdClient.getInstance().isSupported(application, false)) {
                        OpenIdClient client = OpenIdClient.getInstance();
                        Context applicationContext = context.getApplicationContext();
                        CachedValue cached = (CachedValue) client.oaid;
                        // A cached value whose expiry is still ahead of wall-clock time is
                        // returned without a query; an expiresAt of 0 always forces a query.
                        if (cached.expiresAt > System.currentTimeMillis()) {
                            id = cached.value;
                        } else if (client.isSupported(applicationContext, true)) {
                            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                            Cursor cursor = null;
                            try {
                                // The cached entry's name is passed as the single selection
                                // argument to the open-id provider.
                                cursor = applicationContext.getContentResolver()
                                        .query(uri, null, null, new String[]{cached.name}, null);
                                if (cursor != null) {
                                    QueryResult result = OpenIdClient.readResult(cursor);
                                    id = result.value;
                                    // The value and expiry read back are cached even when the
                                    // result code is not 1000.
                                    cached.value = id;
                                    cached.expiresAt = result.expiresAt;
                                    if (result.code != 1000) {
                                        // Any code other than 1000 clears the client's support
                                        // state and probes it again.
                                        client.clearSupport(applicationContext);
                                        if (!client.isSupported(applicationContext, false)) {
                                            boolean forced = client.isSupported(applicationContext, true);
                                            "not support, forceQuery isSupported: ".concat(String.valueOf(forced));
                                        }
                                    }
                                } else if (client.isSupported(applicationContext, false)) {
                                    boolean forced = client.isSupported(applicationContext, true);
                                    "forceQuery isSupported : ".concat(String.valueOf(forced));
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            } finally {
                                if (cursor != null) {
                                    // Closed in finally, so a failure during the read does not
                                    // leak the cursor.
                                    cursor.close();
                                }
                            }
                        }
                    }
                }
                return id;
            case 26:
                {
                    // Samsung: the id comes from the bound device id service
                    BlockingServiceConnection connection = new BlockingServiceConnection(1);
                    Intent intent = new Intent();
                    intent.setClassName("com.samsung.android.deviceidservice",
                            "com.samsung.android.deviceidservice.DeviceIdService");
                    // Flag 1 is Context.BIND_AUTO_CREATE; if the bind fails, nothing is unbound
                    // and null is returned.
                    if (context.bindService(intent, connection, 1)) {
                        try {
                            id = ((DeviceIdService) DeviceIdServiceStub.asInterface(connection.getService())).getOaid();
                        } catch (Exception e) {} finally {
                            // Runs after every successful bind, whether the id call succeeded or
                            // threw.
                            context.unbindService(connection);
                        }
                    }
                    return id;
                }
            default:
                // Needs the provider class, its instance and the oaid method; if any is missing,
                // null is returned.
                if (context != null && ReflectiveOaidReader.providerClass != null && ReflectiveOaidReader.providerInstance != null) {
                    Method idMethod = ReflectiveOaidReader.oaidMethod;
                    Object provider = ReflectiveOaidReader.providerInstance;
                    if (provider != null && idMethod != null) {
                        try {
                            Object value = idMethod.invoke(provider, context);
                            if (value != null) {
                                // A non-String result throws ClassCastException, which the catch
                                // below logs, leaving id null.
                                id = (String) value;
                            }
                        } catch (Exception e) {
                            Log.e("IdentifierManager", "invoke exception!", e);
                        }
                    }
                }
                return id;
        }
    }


    /**
     * Decodes a JSON array of DownloadSource with the shared codec. Null input and the JSON
     * literal null both give null, and malformed text throws from decodeFromString.
     */
    public static List parseSources(String json) {
        if (json != null) {
            Json codec = JsonHolder.json;
            return (List) codec.decodeFromString(BuiltinSerializersKt.getNullable(
                    BuiltinSerializersKt.ListSerializer(DownloadSource.Companion.serializer())), json);
        }
        return null;
    }

    /** The guest login is built with no kind. */
    public DeviceIdProvider() {
        // Kind 0, the same kind as the getInstance singleton, so getId on this object uses the
        // reflective reader.
        this(0);
    }

    @Override
    public KSerializer serializer() {
        // The reply to the guest login is decoded as GuestLoginResponse.
        return GuestLoginResponse.Companion.serializer();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getPath() {
        return "/login/guest";
    }

    /**
     * Sends the default locale's language as a one-key JSON object, for example {"language":"en"}.
     * The map serializer permits null values, and the body is created with no media type.
     */
    @Override
    public RequestBody getBody() {
        Json codec = JsonHolder.json;
        String language = Locale.getDefault().getLanguage();
        Map map = MapsKt.mapOf(new Pair("language", language));
        KSerializer stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        String json = codec.encodeToString(
                BuiltinSerializersKt.MapSerializer(stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)), map);
        return RequestBody.create(json, null);
    }
}
