/*
 * OkHttp client whose calls keep the request's own method and body and add an access token header
 * when the environment has one. newCall builds the URL with buildUrl, then appends headers in
 * order: environment headers, request headers, X-Access-Token, and Content-Type last. The factory
 * and instance fields are created lazily, and TokenClientHolder reads instance.
 */
package app.network;

import app.localization.ServiceFactory;
import app.network2.NetworkEnvironment;
import app.network2.RequestDefinition;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import app.dispatch.TaggedInvoker;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TokenClient extends BaseClient {
    public static final TokenClientHolder Companion = new TokenClientHolder();
    public static final Lazy factory = LazyKt.lazy(new TaggedInvoker(TokenClientFactory.INSTANCE, 22));
    public static final Lazy instance = LazyKt.lazy(new ServiceFactory(16));

    public TokenClient(NetworkEnvironment config) {
        super(config);
    }

    @Override
    public final RealCall newCall(RequestDefinition request) {
        Request.Builder builder = new Request.Builder();
        NetworkEnvironment config = this.config;
        builder.url(BaseClient.buildUrl(request, config));
        // OkHttp throws IllegalArgumentException if a body is given for GET or HEAD, or if one is
        // missing for a method such as POST that needs it.
        builder.method(request.getMethod().name(), request.getBody());

        // A null value removes any tag keyed by Object, so the request carries none under that
        // type.
        builder.tag(Object.class, null);
        for (Map.Entry entry : config.getHeaders().entrySet()) {
            builder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }

        for (Map.Entry entry : ((Map<?, ?>) request.getHeaders()).entrySet()) {
            builder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }

        String accessToken = config.getAccessToken();
        if (accessToken != null) {
            // addHeader appends, so a token header already supplied by the environment or the
            // request is kept alongside this one.
            builder.addHeader("X-Access-Token", accessToken);
        }
        builder.addHeader("Content-Type", request.getContentType());

        Request built = builder.build();
        OkHttpClient client = this.client;
        client.getClass();
        return new RealCall(client, built, false);
    }
}
