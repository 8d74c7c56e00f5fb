/*
 * Per-environment client settings: base URL, timeout, extra headers and interceptors, a mutable
 * access token, a response adapter, an optional signer and a logging level.
 */
package app.network2

import adapter.ResponseAdapter
import com.zalledex.beebook.SignatureProvider
import okhttp3.Interceptor

data class NetworkEnvironment(
    val name: String,
    val baseUrl: String,
    val clientID: String = "",
    val timeout: Long = 180L,
    val headers: Map<String, String> = emptyMap(),
    val interceptors: List<Interceptor> = emptyList(),
    var accessToken: String? = null,
    val responseAdapter: ResponseAdapter = ResponseAdapter(10),
    val signatureProvider: SignatureProvider? = null,
    val loggingLevel: LoggingLevel = LoggingLevel.NONE
)
