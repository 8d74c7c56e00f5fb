/*
 * Acts as a no-argument factory: invoke builds the object picked by the type code fixed at
 * construction, so one class can back many lazy values. Most cases create a new object on each
 * call, while cases 8 to 12 return shared static values and cases 5 and 23 return companion
 * serializers. The two reflection cases catch every Throwable and return null, and any code
 * without a case here gets a new DefaultProvider.
 */
package app.services;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.VibratorManager;

import app.ads.AdsConfig;
import app.ads.error.AdsErrorType;
import app.analytics.AnalyticsConfig;

import app.codec.ClockSource;
import app.codec.CodecRegistry;
import app.codec.HandlerProvider;
import app.codec.StreamFactory;
import app.codec.TimeSource;

import app.util.CommonUtils;
import app.common.DefaultProvider;

import app.config.AppConfig;
import app.config.DefaultConfig;

import app.context.ContextProvider;

import app.core.ErrorUtils;
import app.core.ObjectDescriptor;
import app.core.ObjectProvider;
import app.core.StringKeyDescriptor;
import app.core.StringKeys;

import app.decode.DecoderFactory;
import app.di.RegistryTarget;
import app.fetch.FileFetcher;
import app.functions.Action0;
import app.image.ImageLoaderHolder;
import app.lazy.DeferredValue;
import app.logging.Logger;

import app.network2.ClientLogger;
import app.network2.LogLevel;
import app.network2.LoggingInterceptor;

import app.registry.ScopeRegistry;

import app.session.CacheDefaults;
import app.session.SessionDefaults;

import app.sqlite.DatabaseReflection;

import app.util2.Preconditions;

import app.music.model.RemoteCommandType;
import app.music.model.RepeatMode;
import app.music.model.TrackSerializer;

import io.filewalk.FileUtils;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Reflection;

import okhttp3.internal.Util;
import okhttp3.v0_2;
import okhttp3.x0_2;

import com.cyreno.webappkit.plugins.EnumSerializer;

public final class ServiceFactory implements Action0 {
    // The field and the constructor are in ServiceFactory.java.

    @Override
    public final Object invoke() {
        switch (this.type) {
            // Cases 0, 1 and 15 are in ServiceFactory.java.
            case 2:
                return new FileFetcher();
            case 3:
                v0_2 clientBuilder = new v0_2();
                TimeUnit unit = TimeUnit.SECONDS;
                // Util.checkDuration validates the 30-second timeout before it is stored, and the
                // same 30 seconds then go to b.
                clientBuilder.v = Util.checkDuration("timeout", 30L, unit);
                clientBuilder.b(30L, unit);
                // The getClass call only touches the companion object; its result is discarded
                // before the shared httpClientLogger is read.
                ClientLogger.Companion.getClass();
                ClientLogger HTTP_CLIENT_LOGGER = ClientLogger.httpClientLogger;
                LoggingInterceptor loggingInterceptor = new LoggingInterceptor(HTTP_CLIENT_LOGGER);
                LogLevel level = LogLevel.HEADERS;
                // The level is set to HEADERS before the interceptor is added to the builder's
                // list c, so the client built from the builder gets it already configured.
                loggingInterceptor.level = level;
                clientBuilder.c.add(loggingInterceptor);
                return new x0_2(clientBuilder);
            case 4:
                // Each call creates a new lazy from ContextProvider(21) and reads it at once; the
                // result is the App-Downloads child of the app's files directory.
                File fileCacheDir = ((Context) Preconditions.lazy(new ContextProvider(21)).getValue()).getFilesDir();
                return FileUtils.childDirectory(fileCacheDir, "App-Downloads");
            case 5:
                return AppConfig.Companion.serializer();
            case 6:
                return new ObjectProvider(DefaultConfig.INSTANCE, 0);
            case 7:
                return new EnumSerializer(3);
            case 8:
                // Cases 8 to 12 return static value fields, so repeated calls share one object.
                return ClockSource.value;
            case 9:
                return CodecRegistry.value;
            case 10:
                return HandlerProvider.value;
            case 11:
                return StreamFactory.value;
            case 12:
                return TimeSource.value;
            case 13:
                try {
                    // getThreadSession is not public on SQLiteDatabase, so it is looked up
                    // reflectively and made accessible; any failure, such as the method being
                    // absent on the running platform, yields null, which callers must handle.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused) {
                    return null;
                }
            case 14:
                try {
                    DatabaseReflection.Companion.getClass();
                    // The Method held by DatabaseReflection.methodLazy supplies a return type on
                    // which beginTransaction(int, SQLiteTransactionListener, int,
                    // CancellationSignal) is looked up; a null method, a null return type or any
                    // thrown error gives null.
                    Method method = (Method) ((DeferredValue) DatabaseReflection.methodLazy).getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                        return null;
                    }
                    return null;
                } catch (Throwable unused2) {
                    return null;
                }
            case 16:
                // The names array and the annotation array each hold seven entries and are passed
                // alongside AdsErrorType.values().
                return ErrorUtils.createEnumDescriptor("com.dravatro.kit.ad.error.AdsErrorType", AdsErrorType.values(), new String[]{"unknown", "invalidParams", "notReady", "loadingFailed", "showFailed", "serverFailed", "playbackFailed"}, new Annotation[][]{null, null, null, null, null, null, null});
            case 17:
                return new EnumSerializer(4);
            case 18:
                // Cases 18 and 20 create a new Logger with a fixed tag on every call.
                return new Logger("GroMoreAdManager");
            case 19:
                // The cast throws ClassCastException if the value taken from AdsConfig.INSTANCE is
                // not a String.
                return (String) coil3.network.k_2.n(AdsConfig.INSTANCE);
            case 20:
                return new Logger("BDConvertService");
            case 21:
                // Cases 21, 22 and 24 wrap a singleton in a new ObjectProvider with 0 as the
                // second argument.
                return new ObjectProvider(SessionDefaults.INSTANCE, 0);
            case 22:
                return new ObjectProvider(CacheDefaults.INSTANCE, 0);
            case 23:
                return RepeatMode.Companion.serializer();
            case 24:
                return new ObjectProvider(TrackSerializer.INSTANCE, 0);
            case 25:
                StringKeys keys = StringKeys.INSTANCE;
                return new StringKeyDescriptor(keys, keys, 1);
            case 26:
                RemoteCommandType[] commandTypes = RemoteCommandType.values();
                // Cases 26 and 27 pair a fully qualified type name with that enum's values()
                // array.
                return new ObjectDescriptor("com.dravatro.kit.music.model.RemoteCommandType", commandTypes);
            case 27:
                RepeatMode[] repeatModes = RepeatMode.values();
                return new ObjectDescriptor("com.dravatro.kit.music.model.RepeatMode", repeatModes);
            case 28:
                RegistryTarget.Companion.getClass();
                // Case 28 resolves Context from the registry scope, so RegistryTarget.instance
                // must already hold that scope when this runs.
                Context context = (Context) ((ScopeRegistry) ((coil3.d_2) RegistryTarget.instance.holder.value).b).scope
                        .resolve(Reflection.getOrCreateKotlinClass(Context.class), null);
                androidx.compose.ui.autofill.a_2 loaderBuilder = new androidx.compose.ui.autofill.a_2(context);
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                DecoderFactory factory = new DecoderFactory();
                // Only the fifth list gets an entry, the DecoderFactory wrapper; all five lists
                // are made immutable before they are passed on, and a new loader is built on every
                // call.
                arrayList5.add(new coil3.c_2(factory, 0));
                List immutableList = CommonUtils.toImmutableList(arrayList);
                List immutableList2 = CommonUtils.toImmutableList(arrayList2);
                List immutableList3 = CommonUtils.toImmutableList(arrayList3);
                loaderBuilder.c = new coil3.e_2(immutableList, immutableList2, immutableList3, CommonUtils.toImmutableList(arrayList4), CommonUtils.toImmutableList(arrayList5));
                return new ImageLoaderHolder(loaderBuilder.l());
            default:
                // Any type code without a case here, including negative or unknown values, returns
                // a new DefaultProvider instead of throwing.
                return new DefaultProvider();
        }
    }
}
