package com.cyreno.networking.interceptor.login

/**
 * Attempts a guest login through [LoginManager] and completes the
 * waiters with failure when it does not succeed.
 */
class AutoLoginTask {

    /**
     * Waiters are completed only on a false result. An exception passes through uncaught.
     */
    suspend operator fun invoke() {
        val autoLogin = LoginManager.guestLogin()
        if (!autoLogin) {
            LoginManager.completeWaiters(false)
        }
    }
}
