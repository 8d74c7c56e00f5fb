/*
 * Interceptor with two modes set by the constructor. Mode 0 overwrites Accept-Encoding with
 * "br,gzip". Any other mode first waits for a login path task on the request's encoded path, then
 * passes the request on unchanged.
 */
package app.network;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.cyreno.networking.interceptor.login.LoginPathTask;

public final class EncodingInterceptor implements Interceptor {
    public final int mode;

    public EncodingInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        int mode = this.mode;
        chain.getClass();
        switch (mode) {
            case 0: {
                Request.Builder builder = chain.request().newBuilder();
                builder.header("Accept-Encoding", "br,gzip");
                return chain.proceed(builder.build());
            }
            default: {
                String path = chain.request().url().encodedPath();
                try {
                    // runBlocking holds the OkHttp thread until the task ends. An interrupt
                    // becomes InterruptedIOException because intercept may only throw IOException.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new LoginPathTask(path).invoke(cont));
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException(e.getMessage());
                }
                return chain.proceed(chain.request());
            }
        }
    }
}
