/*
 * Sends one HTTP request described by an HttpRequestConfig with OkHttp and returns its status,
 * headers and body text as an HttpResponse. Any status code is returned as is, and only exceptions
 * from the call propagate.
 */
package com.cyreno.webappkit.plugins

import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

internal class HttpRequestCoroutine(private val config: HttpRequestConfig,
                                   private val plugin: WebAppHttpPlugin,
                                   private val url:String
) {
    suspend operator fun invoke(): HttpResponse {
            // Converts seconds to milliseconds, so the default 30.0 gives 30000 ms.
            val timeout = ((config.timeout ?: 30.0) * 1000).toLong()
            val client = OkHttpClient.Builder()
                .callTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build()

            var finalUrl = url

            config.parameters?.let { params ->
                if (params.isNotEmpty()) {
                    val queryString = params.entries.joinToString("&") {
                        "${URLEncoder.encode("${it.key}", "UTF-8")}=${URLEncoder.encode("${it.value}", "UTF-8")}"
                    }
                    finalUrl += if (url.contains("?")) "&$queryString" else "?$queryString"
                }
            }

            val method = (config.method ?: "GET").uppercase()
            // GET and HEAD get no body, since OkHttp rejects one for them. Any other method sends
            // config.body, or an empty string, as application/json.
            val requestBody = if (method == "GET" || method == "HEAD") null
            else (config.body ?: "").toRequestBody("application/json".toMediaTypeOrNull())

            val requestBuilder = Request.Builder()
            requestBuilder.url(finalUrl)

            config.headers?.let {
                requestBuilder.headers(it.filterValues { v -> v != null }.mapValues { e -> e.value!! }.toHeaders())
            }

            requestBuilder.method(method, requestBody)

            val request = requestBuilder.build()
            val call = client.newCall(request)

            val response = call.execute()
                val headersMap = mutableMapOf<String, String>()
                // If a header name repeats in the response, only its last value is kept.
                response.headers.forEach { headersMap[it.first] = it.second }

                // string() reads the whole body into memory and closes it.
                val body = response.body?.string()

                return HttpResponse(response.code, headersMap, body)
    }
}
