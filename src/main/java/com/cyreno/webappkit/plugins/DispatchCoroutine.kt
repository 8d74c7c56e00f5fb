package com.cyreno.webappkit.plugins

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a request on the IO dispatcher, using default options when none are given.
 */
internal class DispatchCoroutine(
    private val bridge: WebAppHttpPlugin,
) : suspend (String, HttpRequestConfig?) -> Any? {
    override suspend operator fun invoke(data: String, args: HttpRequestConfig?): Any? =
        withContext(Dispatchers.IO) {
            // Missing options default to HttpRequestConfig(); the request runs on IO, off the
            // caller's thread.
            HttpRequestCoroutine(args ?: HttpRequestConfig(), bridge, data)()
        }
}
