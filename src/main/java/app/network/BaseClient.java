/*
 * Builds one OkHttp client per network environment and runs RequestDefinition requests as Kotlin
 * suspending calls. The constructor fixes the interceptor order and the timeouts once. Subclasses
 * only implement newCall, which turns a definition into a RealCall on that client. awaitResponse
 * enqueues the call and lets ResponseCallback resume the coroutine with the request's serializer.
 * streamResponse reruns the same Request on a copied client without timeouts and passes body
 * chunks to a listener through StreamingCallback; in both paths, cancelling the coroutine cancels
 * the HTTP call.
 */
package app.network;

import com.cyreno.networking.interceptor.login.TokenRefreshInterceptor;
import adapter.ResponseAdapter;

import okhttp3.brotli.BrotliInterceptor;

import app.interceptor.SigningInterceptor;

import app.network2.ClientLogger;
import app.network2.LoggingLevel;
import app.network2.LoggingInterceptor;
import app.network2.NetworkEnvironment;
import app.network2.RequestDefinition;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CancellableContinuationImpl;

import logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import kotlin.Unit;

public abstract class BaseClient {
    public static final Logger log = new Logger("ServerClient");
    public final NetworkEnvironment config;
    public final ResponseAdapter session;
    public final OkHttpClient client;

    public BaseClient(NetworkEnvironment config) {
        this.config = config;
        this.session = config.getResponseAdapter();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        BrotliInterceptor interceptor0 = BrotliInterceptor.INSTANCE;
        interceptor0.getClass();
        // Added first, so it sees each outgoing request before every other interceptor and each
        // response after them.
        builder.interceptors().add(interceptor0);

        EncodingInterceptor decodeInterceptor = new EncodingInterceptor(1);
        List<Interceptor> interceptors = builder.interceptors();
        interceptors.add(decodeInterceptor);

        TokenRefreshInterceptor tokenRefreshInterceptor = new TokenRefreshInterceptor();
        interceptors.add(tokenRefreshInterceptor);

        app.interceptor.SigningInterceptor signingInterceptor = new app.interceptor.SigningInterceptor(config);
        interceptors.add(signingInterceptor);

        long timeout = config.getTimeout();
        TimeUnit unit = TimeUnit.SECONDS;
        unit.getClass();
        // The environment timeout is read as seconds and used for both read and connect, e.g. 30
        // gives 30 s for each.
        builder.readTimeout(timeout, unit);
        builder.connectTimeout(config.getTimeout(), unit);

        // Environment interceptors sit after signing and before the mode 0 interceptor, so they
        // see the signed request but not the Accept-Encoding header that mode 0 sets.
        for (Interceptor interceptor : config.getInterceptors()) {
            interceptor.getClass();
            builder.interceptors().add(interceptor);
        }

        EncodingInterceptor encodeInterceptor = new EncodingInterceptor(0);
        interceptors.add(encodeInterceptor);

        // Logging is added last and only when enabled, so it sees the request after every other
        // change and the response before earlier interceptors such as Brotli handle it.
        if (config.getLoggingLevel() != LoggingLevel.NONE) {
            ClientLogger httpClientLogger = ClientLogger.httpClientLogger;
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(httpClientLogger);
            LoggingLevel level = config.getLoggingLevel();
            level.getClass();
            loggingInterceptor.setLevel(level);
            interceptors.add(loggingInterceptor);
        }

        this.client = new OkHttpClient(builder);
    }

    /**
     * Returns COROUTINE_SUSPENDED while the call is in flight, or the result itself if
     * ResponseCallback has already resumed the continuation.
     */
    public static Object awaitResponse(BaseClient client, RequestDefinition request, Continuation continuation) {
        KSerializer serializer = request.serializer();
        client.getClass();

        CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cont.initCancellability();

        RealCall call = client.newCall(request);
        // Registered before enqueue, so cancelling the coroutine from here on also cancels the
        // HTTP call.
        cont.invokeOnCancellation(cause -> {
            call.cancel();
            return Unit.INSTANCE;
        });
        call.enqueue(new ResponseCallback(cont, client, serializer));

        Object result = cont.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public static Object streamResponse(BaseClient client, RequestDefinition target, Function1 chunkListener, Continuation job) {
        OkHttpClient.Builder baseBuilder = client.client.newBuilder();
        // A zero timeout means no limit in OkHttp, so a slow stream is not cut off between chunks.
        long readTimeoutMillis = 0L;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        timeUnit.getClass();
        baseBuilder.readTimeout(readTimeoutMillis, timeUnit);

        baseBuilder.connectTimeout(0L, timeUnit);
        // newBuilder copies the interceptor list, so removing the entries that match the predicate
        // changes only the streaming client.
        CollectionsKt.removeAll(baseBuilder.interceptors(), (Function1) new androidx.compose.runtime.snapshots.a_2(5));
        OkHttpClient okHttpClient = new OkHttpClient(baseBuilder);

        long timeMillis = System.currentTimeMillis();

        CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(job), 1);
        cont.initCancellability();

        // The subclass builds the call on the shared client; only its Request is kept, and it runs
        // on the streaming client instead.
        Request request = client.newCall(target).request();
        request.getClass();

        RealCall realCall = new RealCall(okHttpClient, request, false);

        HttpUrl url = realCall.request().url();
        log.getClass();

        cont.invokeOnCancellation(cause -> {
            realCall.cancel();
            return Unit.INSTANCE;
        });

        realCall.enqueue(new StreamingCallback(cont, timeMillis, chunkListener));
        Object result = cont.getResult();

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The continuation's value is dropped: data reaches the caller only through chunkListener,
        // and completion yields Unit.
        if (result == suspended) return result;
        return Unit.INSTANCE;
    }

    public abstract RealCall newCall(RequestDefinition request);

    /**
     * The environment's base URL joined with the request path, the request params as query.
     */
    public static HttpUrl buildUrl(RequestDefinition request, NetworkEnvironment config) {
        HttpUrl.Builder builder = HttpUrl.get(config.getBaseUrl() + request.getPath()).newBuilder();
        Map<?, ?> params = request.getParams();
        if (params != null) {
            for (Map.Entry entry : params.entrySet()) {
                // Keys and values pass through String.valueOf, so a null value is sent as "null".
                builder.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }
}
