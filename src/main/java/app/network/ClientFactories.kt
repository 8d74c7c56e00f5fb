package app.network

import app.network2.LoggingLevel
import app.network2.NetworkEnvironment
import com.zalledex.beebook.SignatureCalculator

/**
 * The backend's base URL: the setting [BASE_URL_SETTING] (a system property), by default the
 * backend on this machine.
 */
const val BASE_URL_SETTING = "beebook.baseUrl"
const val DEFAULT_BASE_URL = "http://127.0.0.1:8086"

fun baseUrl(): String = System.getProperty(BASE_URL_SETTING) ?: DEFAULT_BASE_URL

/** HTTP logging (NONE, BASIC, HEADERS, BODY): the setting "beebook.httpLog". */
fun loggingLevel(): LoggingLevel = LoggingLevel.valueOf(System.getProperty("beebook.httpLog") ?: "NONE")

/**
 * The environment of TokenClient; requests are signed only when a signature key is set.
 */
object TokenClientFactory : () -> NetworkEnvironment {
    override fun invoke() = NetworkEnvironment(
        name = "top",
        baseUrl = baseUrl(),
        signatureProvider = if (SignatureCalculator.configured) SignatureCalculator else null,
        loggingLevel = loggingLevel(),
    )
}

/**
 * The environment of GetClient.
 */
object GetClientFactory : () -> NetworkEnvironment {
    override fun invoke() = NetworkEnvironment(
        name = "top",
        baseUrl = baseUrl(),
        signatureProvider = if (SignatureCalculator.configured) SignatureCalculator else null,
        loggingLevel = loggingLevel(),
    )
}
