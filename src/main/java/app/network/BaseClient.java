package app.network;

import app.dispatch.MutableCollectionsKt;

import androidx.appcompat.app.t0_2;

import com.cyreno.networking.interceptor.login.TokenRefreshInterceptor;
import com.cyreno.webappkit.plugins.HybridNetworkTarget;
import com.cyreno.webappkit.plugins.StreamingRequestJob;

import app.adapter.ResponseAdapter;

import app.http.DefaultInterceptor;

import app.interceptor.SigningInterceptor;

import app.network2.ClientLogger;
import app.network2.HttpLogLevel;
import app.network2.LoggingInterceptor;
import app.network2.NetworkEnvironment;
import app.network2.RequestDefinition;

import app.lambda.ContinuationBaseImpl;

import app.util2.ContinuationUtils;

import app.serialization.Serializer;

import com.dravatro.kit.social.SharingResultCallback;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.intrinsics.a_2;

import kotlinx.coroutines.k_2;

import logging.Logger;

import okhttp3.b1_2;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.p0_2;
import okhttp3.s0_2;
import okhttp3.v0_2;
import okhttp3.x0_2;

import app.core.Unit;

/**
 * Each instance builds its own OkHttp client from the environment; subclasses decide how a
 * RequestDefinition becomes a call.
 */
public abstract class BaseClient {
    public static final BaseClientCompanion Companion = new BaseClientCompanion();
    public static final Logger log = new Logger("ServerClient");
    public final NetworkEnvironment config;
    public final ResponseAdapter session;
    public final x0_2 client;

    public BaseClient(NetworkEnvironment config) {
        this.config = config;
        this.session = config.responseAdapter;

        // OkHttp runs application interceptors in list order: default, login path, token refresh,
        // signing, environment interceptors, Accept-Encoding, then logging.
        v0_2 builder = new v0_2();
        DefaultInterceptor interceptor0 = DefaultInterceptor.INSTANCE;
        interceptor0.getClass();
        builder.c.add(interceptor0);

        EncodingInterceptor decodeInterceptor = new EncodingInterceptor(1);
        ArrayList interceptors = builder.c;
        interceptors.add(decodeInterceptor);

        TokenRefreshInterceptor tokenRefreshInterceptor = new TokenRefreshInterceptor();
        interceptors.add(tokenRefreshInterceptor);

        app.interceptor.SigningInterceptor signingInterceptor = new app.interceptor.SigningInterceptor(config);
        interceptors.add(signingInterceptor);

        long timeout = config.timeout;
        TimeUnit unit = TimeUnit.SECONDS;
        unit.getClass();
        // The environment timeout is in seconds; checkDuration throws for a negative value.
        builder.v = Util.checkDuration("timeout", timeout, unit);
        builder.b(config.timeout, unit);

        for (s0_2 interceptor : config.interceptors) {
            interceptor.getClass();
            builder.c.add(interceptor);
        }

        EncodingInterceptor encodeInterceptor = new EncodingInterceptor(0);
        interceptors.add(encodeInterceptor);

        // Logging is added last, so it sees the request after every other interceptor has changed
        // it.
        if (config.loggingLevel != HttpLogLevel.NONE) {
            ClientLogger.Companion.getClass();
            ClientLogger httpClientLogger = ClientLogger.DEFAULT;
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(httpClientLogger);
            HttpLogLevel level = config.loggingLevel;
            level.getClass();
            loggingInterceptor.level = level;
            interceptors.add(loggingInterceptor);
        }

        this.client = new x0_2(builder);
    }

    /**
     * Suspends until the callback given to enqueue resumes cont; that callback also receives the
     * request's serializer.
     */
    public static Object awaitResponse(BaseClient client, RequestDefinition request, ContinuationBaseImpl continuation) {
        Serializer serializer = request.serializer();
        client.getClass();

        k_2 cont = new k_2(1, ContinuationUtils.intercepted(continuation));
        cont.s();

        client.newCall(request).enqueue(new t0_2(cont, 10, client, serializer));

        // This may be the suspended marker, which the caller's state machine handles.
        Object result = cont.r();
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        return result;
    }

    public static Object streamResponse(BaseClient client, HybridNetworkTarget target, SharingResultCallback chunkListener, StreamingRequestJob job) {
        // This copy shares the base client's settings but uses zero timeouts, which OkHttp treats
        // as none, so long streams are not cut off.
        v0_2 baseBuilder = client.client.a();
        long readTimeoutMillis = 0L;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        timeUnit.getClass();
        baseBuilder.v = Util.checkDuration("timeout", readTimeoutMillis, timeUnit);

        baseBuilder.b(0L, timeUnit);
        // Removes the interceptors matched by the predicate from the copy only; the shared client
        // keeps its list.
        MutableCollectionsKt.removeAllInPlace(baseBuilder.c, new androidx.compose.runtime.snapshots.a_2(5));
        x0_2 okHttpClient = new x0_2(baseBuilder);

        long timeMillis = System.currentTimeMillis();

        k_2 cont = new k_2(1, ContinuationUtils.intercepted(job));
        cont.s();

        // newCall only builds the request. That call is never enqueued; the request runs on the
        // no-timeout client instead.
        b1_2 request = client.newCall(target).request();
        request.getClass();

        RealCall realCall = new RealCall(okHttpClient, request, false);

        p0_2 url = realCall.request().a;
        log.getClass();

        // The handler holding the client and the call is registered before enqueueing.
        cont.u(new androidx.compose.runtime.snapshots.b_2(client, realCall));

        realCall.enqueue(new StreamingCallback(cont, timeMillis, chunkListener));
        Object result = cont.r();

        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        // Returns the suspended marker while waiting, and Unit once cont has already resumed.
        if (result == suspended) return result;
        return Unit.INSTANCE;
    }

    public abstract RealCall newCall(RequestDefinition request);
}
