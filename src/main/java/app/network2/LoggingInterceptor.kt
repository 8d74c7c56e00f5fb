/*
 * Logs each call that passes through an OkHttp chain, at a level that can be changed at runtime.
 * At NONE the request is passed straight on. Otherwise the request is logged first as a curl
 * command line, tagged with a short random id, and the call proceeds. The status and elapsed time
 * are logged next, then headers and, at BODY, the response body. The response body is buffered in
 * full and read only through clones, so the caller still receives every byte.
 */
package app.network2

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource
import java.nio.charset.StandardCharsets.UTF_8
import java.util.UUID

class LoggingInterceptor(private val logger: Logger) : Interceptor {
    /**
     * Volatile so that another thread can change it; intercept reads it only once per call.
     */
    @Volatile
    var level = LoggingLevel.NONE

    /**
     * Matched with exact, case-sensitive Set.contains against header names, so "authorization"
     * does not hide "Authorization"; applies to the curl line and the response header line.
     */
    @Volatile
    var redactedHeaders = setOf<String>()

    override fun intercept(chain: Interceptor.Chain): Response {
        // Snapshot so that a concurrent change cannot mix levels within one call.
        val curLevel = level
        val request = chain.request()
        if (curLevel == LoggingLevel.NONE) {
            return chain.proceed(request)
        }
        // First 8 characters of a random UUID, used to pair the request line with its response
        // lines.
        val requestId = UUID.randomUUID().toString().substring(0, 8)
        // Encoded path only, without query or host.
        val url = request.url.encodedPath + ""

        // curl
        val sb = StringBuilder().append("curl")
        // GET is curl's default, so -X is added only for other methods.
        if (request.method != "GET") {
            sb.append(" -X ${request.method}")
        }
        request.headers.forEach { (name, value) ->
            if (!redactedHeaders.contains(name)) {
                sb.append(" -H '$name: $value'")
            }
        }
        val body = request.body
        if (body != null) {
            val contentEncoding = request.headers["Content-Encoding"]
            // Only uncompressed or gzip bodies are copied; gzip bytes are not unpacked here, so
            // they appear only if they pass the plaintext check.
            if (contentEncoding == null ||
                contentEncoding.equals("identity", true) ||
                contentEncoding.equals("gzip", true)) {
                val buffer = Buffer()
                body.writeTo(buffer)
                var charset = UTF_8
                val contentType = body.contentType()
                if (contentType != null) {
                    // Charset from the Content-Type parameter, falling back to UTF-8 when absent.
                    charset = contentType.charset(UTF_8) ?: UTF_8
                }
                // Bodies that look binary are dropped, leaving a curl line with no -d.
                if (buffer.isPlaintext()) {
                    sb.append(" -d '${buffer.readString(charset)}'")
                }
            }
        }
        sb.append(" '${request.url}'")
        logger.log("$requestId $url: $sb")

        val startNs = System.nanoTime()
        val response: Response = chain.proceed(request)

        // Truncating division, e.g. 2,499,999 ns gives 2 ms.
        val tookMs = (System.nanoTime() - startNs) / 1000000

        // basic
        val basic = StringBuilder()
        // Empty reason phrases are dropped, e.g. "ab12cd34 <-- 200 OK (35ms)" versus "ab12cd34 <--
        // 200 (35ms)".
        basic.append("$requestId <-- ${response.code}${if (response.message.isEmpty()) "" else " ${response.message}"} (${tookMs}ms)")
        if (curLevel == LoggingLevel.BASIC) {
            val responseBody = response.body
            // A length of -1 means unknown; 512 prints ", 512-byte body".
            basic.append(", ${responseBody?.contentLength()?.takeIf { it != -1L }?.let { "$it-byte" } ?: "unknown-length"} body")
        }
        logger.log(basic.toString())

        // headers
        if (curLevel >= LoggingLevel.HEADERS) {
            logger.log("$requestId Headers: [${response.headers.filter { !redactedHeaders.contains(it.first) }.joinToString(separator = ", "){
                "${it.first}: ${it.second}"
            }}]")

            // body
            if (curLevel == LoggingLevel.BODY && response.promisesBody()) {
                val responseBody = response.body
                if (responseBody != null) {
                    
                    val source = responseBody.source()
                    // Buffer the entire body for later reading.
                    source.request(Long.MAX_VALUE)
                    var buffer = source.buffer
                    
                    // Unzip the buffer into a new one, leaving the response's buffer untouched
                    val contentEncoding = response.headers["Content-Encoding"]
                    if ("gzip".equals(contentEncoding, true)) {
                        // Decompresses a clone so that the response's own buffered bytes stay
                        // compressed and unread.
                        GzipSource(buffer.clone()).use { gzipSource ->
                            val bufferWithClonedInput = Buffer()
                            bufferWithClonedInput.writeAll(gzipSource)
                            buffer = bufferWithClonedInput
                        }
                    }
                    
                    // Log the buffer as text
                    val mediaType = responseBody.contentType()
                    val charset = if (mediaType != null) mediaType.charset(UTF_8) ?: UTF_8 else UTF_8
                    val bodyOrSize = if (!buffer.isPlaintext())  {
                        "(binary ${buffer.size}-byte body omitted)"
                    } else {
                        // Reads from another clone, because readString consumes the bytes it
                        // returns.
                        buffer.clone().readString(charset)
                    }
                    logger.log("$requestId Response: $bodyOrSize")
                }
            }
        }
        return response
    }

    companion object {
        // Checks up to 16 code points of the first 64 bytes for control characters
        fun Buffer.isPlaintext(): Boolean {
            try {
                val prefix = Buffer()
                // For example, a 20-byte buffer copies 20 bytes and a 500-byte buffer copies 64.
                val byteCount = if (size < 64) size else 64
                this.copyTo(prefix, 0, byteCount)
                for (i in 0 until 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: Exception) {
                return false
            }
        }
    }
}
