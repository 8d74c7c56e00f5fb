package com.cyreno.networking.interceptor.login;

import android.util.Log;

import java.util.concurrent.CompletableFuture;

import kotlin.text.v_2;

import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.n0_2;
import kotlinx.coroutines.w1_2;

import logging.Logger;

import okhttp3.a1_2;
import okhttp3.b1_2;
import okhttp3.h1_2;
import okhttp3.q0_2;
import okhttp3.s0_2;

import yf.c_2;

import ng.b_2;
import ag.f_2;

/**
 * On an expired token, this waits for a re-login and then repeats the request once. This thread
 * blocks until the login finishes.
 */
public final class TokenRefreshInterceptor implements s0_2 {
    public final c_2 scope;
    public final Logger logger = new Logger("TokenRefreshInterceptor");
    public final int tokenExpiredCode = 4103;

    public TokenRefreshInterceptor() {
        w1_2 job = e0_2.d();
        n0_2 dispatchers = n0_2.INSTANCE;
        this.scope = e0_2.b(b_2.r(f_2.INSTANCE, job));
    }

    @Override
    public h1_2 intercept(q0_2 chain) {
        b1_2 request = chain.request();
        h1_2 response = chain.proceed(request);

        // A failed response whose body carries the expired-token code needs a re-login
        boolean isTokenExpired = false;
        if (!response.d()) {
            try {
                String bodyStr = response.q().string();
                // The pattern is the literal text "code":4103, with no space after the colon.
                isTokenExpired = v_2.E(bodyStr, "\"code\":" + this.tokenExpiredCode, false);
            } catch (Exception e) {
                // If the body cannot be read, the call falls through to the field d check below.
                Log.e(logger.tag, "check token error: " + e.getMessage(), null);
            }
        }

        if (!isTokenExpired) {
            // Checked only when the body did not already flag expiry.
            isTokenExpired = response.d == 401;
        }

        if (isTokenExpired) {
            String tag = logger.tag;
            // Closed before any further proceed call, so the first response is not left open.
            response.close();

            final CompletableFuture<Boolean> future = new CompletableFuture<Boolean>();

            // The launched job is handed the future. get below waits until something completes it.
            e0_2.r(scope,
                    null,
                    null,
                    new LoginFutureJob(future, this, null),
                    3);

            try {
                boolean loginSuccess = ((Boolean) future.get()).booleanValue();

                if (loginSuccess) {
                    String newToken = AccountManager.userToken;
                    a1_2 builder = request.a();
                    if (newToken == null) {
                        // A null token is sent as an empty header value rather than being left
                        // off.
                        newToken = "";
                    }
                    builder.c.f("X-Access-Token", newToken);
                    b1_2 newReq = builder.b();
                    return chain.proceed(newReq);
                } else {
                    Log.e(tag, "re-login failure", null);
                    // On failure the unchanged request is sent again, so the caller gets a fresh
                    // response instead of the closed one.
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
