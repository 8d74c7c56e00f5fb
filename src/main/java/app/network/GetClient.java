/*
 * OkHttp client that sends every request as GET with no body. newCall builds the URL with
 * buildUrl, adds headers in a fixed order and wraps the Request in a RealCall on the shared
 * client. The factory and instance fields create their values lazily on first use, and
 * GetClientHolder reads instance.
 */
package app.network;

import app.localization.ServiceFactory;
import app.network2.NetworkEnvironment;
import app.network2.RequestDefinition;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

import app.dispatch.TaggedInvoker;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GetClient extends BaseClient {
    public static final GetClientHolder Companion = new GetClientHolder();
    public static final Lazy factory = LazyKt.lazy(new TaggedInvoker(GetClientFactory.INSTANCE, 22));
    public static final Lazy instance = LazyKt.lazy(new ServiceFactory(15));

    public GetClient(NetworkEnvironment config) {
        super(config);
    }

    @Override
    public final RealCall newCall(RequestDefinition request) {
        NetworkEnvironment config = this.config;
        HttpUrl url = BaseClient.buildUrl(request, config);
        // Nothing is ever put in this map, so the request is built with no tags.
        LinkedHashMap headers = new LinkedHashMap();
        Headers.Builder headersBuilder = new Headers.Builder();
        String contentType = request.getContentType();
        contentType.getClass();
        // Content-Type comes first, then environment headers, then request headers. add appends,
        // so a repeated name yields several values. A null name or value throws
        // NullPointerException at its getClass check.
        headersBuilder.add("Content-Type", contentType);
        for (Map.Entry entry : config.getHeaders().entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            key.getClass();
            value.getClass();
            headersBuilder.add(key, value);
        }
        for (Map.Entry entry : ((Map<?, ?>) request.getHeaders()).entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            key.getClass();
            value.getClass();
            headersBuilder.add(key, value);
        }
        Headers requestHeaders = headersBuilder.build();

        Map immutableMap = Util.toImmutableMap(headers);
        // The body is null, matching the GET method.
        Request built = new Request(url, "GET", requestHeaders, null, immutableMap);
        OkHttpClient okHttpClient = this.client;
        okHttpClient.getClass();
        return new RealCall(okHttpClient, built, false);
    }
}
