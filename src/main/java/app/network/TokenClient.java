package app.network;

import app.dispatch.TaggedInvoker;

import app.localization.ServiceFactory;

import app.util2.Preconditions;

import com.bytedance.sdk.openadsdk.o;

import app.network2.NetworkEnvironment;
import app.network2.RequestDefinition;

import java.util.Map;

import okhttp3.a1_2;
import okhttp3.b1_2;
import okhttp3.internal.connection.RealCall;
import okhttp3.x0_2;

import app.core.LazyValue;

public final class TokenClient extends BaseClient {
    public static final TokenClientHolder Companion = new TokenClientHolder();
    public static final LazyValue factory = Preconditions.lazyOf(new TaggedInvoker(TokenClientFactory.INSTANCE, 22));
    public static final LazyValue instance = Preconditions.lazyOf(new ServiceFactory(16));

    public TokenClient(NetworkEnvironment config) {
        super(config);
    }

    @Override
    public final RealCall newCall(RequestDefinition request) {
        a1_2 builder = new a1_2();
        NetworkEnvironment config = this.config;
        builder.a = o.H(request, config);
        // Unlike GetClient, the method and body come from the request definition.
        builder.c(request.getMethod().name(), request.getBody());

        builder.e.remove(Object.class);
        for (Map.Entry entry : config.headers.entrySet()) {
            builder.a((String) entry.getKey(), (String) entry.getValue());
        }

        for (Map.Entry entry : request.getHeaders().entrySet()) {
            builder.a((String) entry.getKey(), (String) entry.getValue());
        }

        // X-Access-Token is sent only when the environment holds a token; a null token adds no
        // header.
        String accessToken = config.accessToken;
        if (accessToken != null) {
            builder.a("X-Access-Token", accessToken);
        }
        // Content type is added last, after the environment and request headers; GetClient adds it
        // first.
        builder.a("Content-Type", request.getContentType());

        b1_2 built = builder.b();
        x0_2 client = this.client;
        client.getClass();
        return new RealCall(client, built, false);
    }
}
