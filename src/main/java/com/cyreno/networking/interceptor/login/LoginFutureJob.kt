/*
 * Bridges the coroutine login wait to a CompletableFuture, completing it with true when
 * LoginManager.waitForLogin returns and false when it throws.
 */
package com.cyreno.networking.interceptor.login

import android.util.Log
import java.util.concurrent.CompletableFuture

suspend fun loginFutureJob(loginFuture: CompletableFuture<Boolean>, that: TokenRefreshInterceptor) {
    try {
        LoginManager.waitForLogin()
        loginFuture.complete(true)
    } catch (e: Exception) {
        Log.e(that.logger.label, "login failed: ${e.message}", null)
        loginFuture.complete(false) // 登录失败，返回false
    }
}
