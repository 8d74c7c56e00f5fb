package com.cyreno.networking.interceptor.login

/**
 * Runs [LoginManager.performLogin] for the given path.
 */
class LoginPathTask(
    private val path: String,
) {
    /**
     * Errors from performLogin reach the caller uncaught.
     */
    suspend operator fun invoke() {
        LoginManager.performLogin(path)
    }
}
