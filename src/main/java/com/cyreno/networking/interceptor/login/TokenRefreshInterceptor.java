/*
 * Re-logs in and retries a request when the server reports an expired session. intercept sends the
 * request once and treats the response as expired if a failed response body holds the
 * expired-token code or the status is 401. It then launches loginFutureJob on the IO scope and
 * blocks on a CompletableFuture. True resends the request with the current token; false or any
 * error resends the original.
 */
package com.cyreno.networking.interceptor.login;

import android.util.Log;

import java.util.concurrent.CompletableFuture;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TokenRefreshInterceptor implements Interceptor {
    /**
     * A SupervisorJob lets one login job fail without cancelling the scope for later ones.
     */
    public final CoroutineScope scope;
    public final Logger logger = new Logger("TokenRefreshInterceptor");
    public final int tokenExpiredCode = 4103;

    public TokenRefreshInterceptor() {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // A failed response whose body carries the expired-token code needs a re-login
        boolean isTokenExpired = false;
        if (!response.isSuccessful()) {
            try {
                // Peeked, so the body stays readable for the caller when the token is not expired.
                String bodyStr = response.peekBody(Long.MAX_VALUE).string();
                // Matches the exact text "code":4103 in the body, so a space after the colon would
                // not match.
                isTokenExpired = bodyStr.contains("\"code\":" + this.tokenExpiredCode);
            } catch (Exception e) {
                // If the body cannot be read, the call falls through to the status check below.
                Log.e(logger.label, "check token error: " + e.getMessage(), null);
            }
        }

        if (!isTokenExpired) {
            // A 401 counts as expired even when the body could not be read or did not hold the
            // code.
            isTokenExpired = response.code() == 401;
        }

        if (isTokenExpired) {
            String tag = logger.label;
            // The first response is abandoned, so it is closed to free its connection before the
            // chain is proceeded again.
            response.close();

            final CompletableFuture<Boolean> future = new CompletableFuture<Boolean>();

            BuildersKt.launch(scope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (s, cont) -> LoginFutureJobKt.loginFutureJob(future, this, cont));

            try {
                // Blocks this OkHttp thread until the future completes; an exceptional completion
                // or an interruption lands in the catch below.
                boolean loginSuccess = ((Boolean) future.get()).booleanValue();

                if (loginSuccess) {
                    String newToken = AccountManager.INSTANCE.getUserToken();
                    Request.Builder builder = request.newBuilder();
                    if (newToken == null) {
                        // OkHttp rejects a null header value, so a missing token is sent as an
                        // empty header.
                        newToken = "";
                    }
                    builder.header("X-Access-Token", newToken);
                    Request newReq = builder.build();
                    return chain.proceed(newReq);
                } else {
                    Log.e(tag, "re-login failure", null);
                    // The retried response is returned as it is and is not checked for expiry
                    // again.
                    return chain.proceed(request);
                }
            } catch (Exception e2) {
                Log.e(tag, "login wait error: " + e2.getMessage(), null);
                return chain.proceed(request);
            }
        }
        return response;
    }
}
