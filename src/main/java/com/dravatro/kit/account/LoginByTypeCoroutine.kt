package com.dravatro.kit.account

/**
 * Runs the login handler registered for [loginType] with [argument] and
 * returns its result.
 */
internal suspend fun LoginByTypeCoroutine(
    loginType: LoginType,
    argument: String?
): Any? {
    val handler = AccountStore.sessionCache[loginType] as AccountRequestHandler?
    // An unregistered type throws IllegalStateException; a null argument throws before the handler runs.
    if (handler == null) {
        error("LoginType $loginType is not registered. Did you include the corresponding account-*-kit?")
    }
    return handler.handle(
        argument as String
    )
}
