package app.network;

import app.dispatch.TaggedInvoker;

import app.localization.ServiceFactory;

import app.util2.Preconditions;

import com.bytedance.sdk.openadsdk.o;

import app.network2.NetworkEnvironment;
import app.network2.RequestDefinition;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.b1_2;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.j0_2;
import okhttp3.l0_2;
import okhttp3.p0_2;
import okhttp3.x0_2;

import app.core.LazyValue;

/**
 * Every call is sent as GET with no body, whatever method or body the request definition holds.
 */
public final class GetClient extends BaseClient {
    public static final GetClientHolder Companion = new GetClientHolder();
    public static final LazyValue factory = Preconditions.lazyOf(new TaggedInvoker(GetClientFactory.INSTANCE, 22));
    public static final LazyValue instance = Preconditions.lazyOf(new ServiceFactory(15));

    public GetClient(NetworkEnvironment config) {
        super(config);
    }

    @Override
    public final RealCall newCall(RequestDefinition request) {
        NetworkEnvironment config = this.config;
        p0_2 url = o.H(request, config);
        LinkedHashMap headers = new LinkedHashMap();
        j0_2 headersBuilder = new j0_2();
        String contentType = request.getContentType();
        // getClass() throws NullPointerException for a null content type before any header is
        // added; the same holds for the header keys and values below.
        contentType.getClass();
        // Header order is content type, then environment-wide headers, then per-request headers.
        headersBuilder.a("Content-Type", contentType);
        for (Map.Entry entry : config.headers.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            key.getClass();
            value.getClass();
            headersBuilder.a(key, value);
        }
        for (Map.Entry entry : request.getHeaders().entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            key.getClass();
            value.getClass();
            headersBuilder.a(key, value);
        }
        l0_2 requestHeaders = headersBuilder.d();

        // The headers map stays empty; only its immutable copy goes into the request.
        Map immutableMap = Util.toImmutableMap(headers);
        b1_2 built = new b1_2(url, "GET", requestHeaders, null, immutableMap);
        x0_2 okHttpClient = this.client;
        okHttpClient.getClass();
        // false: this is not a web socket call.
        return new RealCall(okHttpClient, built, false);
    }
}
