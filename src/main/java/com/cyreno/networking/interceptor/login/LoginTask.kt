package com.cyreno.networking.interceptor.login

import android.util.Log

/**
 * Attempts a guest login through [LoginManager] and completes the
 * waiters with the result, or with failure if the attempt throws.
 */
class LoginTask {

    /**
     * Waiters are completed on success, on failure, and on any Exception thrown during the
     * attempt.
     */
    suspend operator fun invoke() {
        try {
            val loggedIn = LoginManager.guestLogin()
            LoginManager.completeWaiters(loggedIn)
        } catch (e: Exception) {
            Log.e(LoginManager.loggerTag.label, "login fail: ${e.message}")
            LoginManager.completeWaiters(false)
        }
    }

}
