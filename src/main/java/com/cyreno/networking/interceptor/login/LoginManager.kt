/*
 * Coordinates one shared login for many concurrent callers. Each caller adds a CompletableDeferred
 * to pendingWaiters under lock, and only the caller that finds loginInProgress false launches a
 * login task on the IO scope. completeWaiters clears the flag and drains the list under that same
 * lock, then resolves each waiter with success or an ApiException. performLogin runs AutoLoginTask
 * and swallows failure, while waitForLogin clears the user token, runs LoginTask and rethrows
 * failure. The init block collects accountTokenFlow for the object's lifetime.
 */
package com.cyreno.networking.interceptor.login

import android.util.Log
import app.network2.ApiException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 登录状态管理
 */
object LoginManager {
    val loggerTag = Logger("LoginManager")
    private val state = AccountManager
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var loginJob: Job? = null
    val pendingWaiters = CopyOnWriteArrayList<CompletableDeferred<Unit>>() // 所有等待登录的请求
    private val lock = Object()
    @Volatile
    private var loginInProgress = false

    init {
        // 初始化时设置登录状态监听器
        loginJob?.cancel()
        loginJob = scope.launch {
            state.accountTokenFlow.collect(LoginStateCollector.INSTANCE)
        }
    }

    // 完成所有等待者
    fun completeWaiters(success: Boolean) {
        // Snapshotting and clearing under the lock means a caller arriving afterwards finds
        // loginInProgress false and starts a fresh login instead of joining a finished one.
        val waiters = synchronized(lock) {
            loginInProgress = false
            pendingWaiters.toList().also { pendingWaiters.clear() }
        }
        for (waiter in waiters) {
            if (success) {
                waiter.complete(Unit)
            } else {
                waiter.completeExceptionally(ApiException(-1, "Login failed", null))
            }
        }
    }

    suspend fun guestLogin():Boolean {
        try {
            GuestLoginHandler.loginAsGuest()
            return true
        } catch (e: Exception) {
            Log.e(loggerTag.label, "Guest login failed: ${e.message}", null)
            return false
        }
    }
    suspend fun performLogin(action: String){
        // Only waits when both tokens are null; a login path (one containing "login", in any case)
        // never waits, so the login call itself is not queued behind a login.
        if(state.accountToken==null&&state.userToken==null&&!action.contains("login",ignoreCase = true)){
            val pendingDeferred = CompletableDeferred<Unit>()

            // 将当前请求的deferred添加到等待队列
            synchronized(lock) {
                pendingWaiters.add(pendingDeferred)
                // Later callers only enqueue, so concurrent requests share a single AutoLoginTask.
                if (!loginInProgress) {
                    loginInProgress = true
                    scope.launch {
                        // 执行登录
                        AutoLoginTask()()
                    }
                }
            }

            try {
                // 等待登录结果
                pendingDeferred.await()
            } catch (e: ApiException) {
                // The failure is only logged, so the caller returns normally and proceeds without
                // a token.
                Log.e(loggerTag.label, "Login failed: ${e.message}", null)
            }
        }
    }
    suspend fun waitForLogin() {
        val pendingDeferred = CompletableDeferred<Unit>()

        // 将当前请求的deferred添加到等待队列
        synchronized(lock) {
            // If a login is already running, the caller joins it without clearing the user token.
            if (loginInProgress) {
                pendingWaiters.add(pendingDeferred)
            } else {
                // 没有登录进行中，触发一次登录或刷新
                AccountManager.setUserToken(null)
                loginInProgress = true
                pendingWaiters.add(pendingDeferred)
                scope.launch {
                    // 执行登录
                    LoginTask()()
                }
            }
        }

        try {
            // 等待登录结果
            pendingDeferred.await()
        } catch (e: Exception) {
            Log.e(loggerTag.label, "waiting login error: ${e.message}", null)
            // Rethrown, unlike in performLogin, so loginFutureJob can complete its future with
            // false.
            throw e
        }
    }


}
