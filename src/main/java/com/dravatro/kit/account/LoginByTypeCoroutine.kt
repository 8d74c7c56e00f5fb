package com.dravatro.kit.account

/**
 * Runs the login handler registered for [loginType] with [argument] and
 * returns its result.
 */
internal suspend fun LoginByTypeCoroutine(
    loginType: LoginParams,
    argument: String?
): Any? {
    val handler = PlayerStateForwarder.loginHandlers[loginType]
    // An unregistered type throws IllegalStateException; argument may be null and is passed
    // through unchanged.
    if (handler == null) {
        error("LoginType $loginType is not registered. Did you include the corresponding account-*-kit?")
    }
    return handler.handle(
        args = argument
    )
}
