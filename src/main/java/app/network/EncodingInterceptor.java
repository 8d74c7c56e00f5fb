package app.network;

import kotlinx.coroutines.e0_2;

import okhttp3.a1_2;
import okhttp3.h1_2;
import okhttp3.q0_2;
import okhttp3.s0_2;

import com.cyreno.networking.interceptor.login.LoginPathTask;

/**
 * Mode 0 sets Accept-Encoding on the outgoing request. Any other mode starts a LoginPathTask with
 * the request path and passes the request on unchanged.
 */
public final class EncodingInterceptor implements s0_2 {
    public final int mode;

    public EncodingInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final h1_2 intercept(q0_2 chain) {
        int mode = this.mode;
        chain.getClass();
        switch (mode) {
            case 0: {
                a1_2 builder = chain.request().a();
                builder.c.f("Accept-Encoding", "br,gzip");
                return chain.proceed(builder.b());
            }
            default: {
                String path = chain.request().a.b();
                e0_2.v(new LoginPathTask(path, null));
                return chain.proceed(chain.request());
            }
        }
    }
}
