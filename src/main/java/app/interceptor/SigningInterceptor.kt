/*
 * Signs each outgoing OkHttp request and, for tagged requests, checks a signature on the response.
 * intercept joins the method, the path with its query and a sorted set of header values into one
 * string, passes it to SignatureCalculator.sign, and sends the request with the result in
 * X-Signature beside the values it signed. The device and app helpers are created lazily and
 * shared by every instance.
 */
package app.interceptor

import com.zalledex.beebook.AppModule
import com.zalledex.beebook.ServiceModule
import com.zalledex.beebook.SignatureCalculator
import app.network2.NetworkEnvironment
import okio.Buffer
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Date
import java.util.Locale
import java.util.UUID

class SigningInterceptor(private val config: NetworkEnvironment) : Interceptor {
    companion object {
        private val deviceIdLazy = lazy { ServiceModule() }
        private val appInfoLazy = lazy { AppModule() }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var clientID = config.clientID
        // Without a signature provider the original request goes out untouched, with no header
        // added.
        config.signatureProvider ?: return chain.proceed(chain.request())

        val request = chain.request()
        // Whole seconds since the epoch, used for both the signed string and the X-Time header.
        val time = Date().time / 1000
        val requestID = UUID.randomUUID().toString()
        val accessToken = request.headers["X-Access-Token"]

        // X-Signature: 签名
        // METHOD + PATH + QUERY + \n + Key: Val
        var url = request.url.encodedPath
        if (request.url.query != null) {
            url += "?${request.url.query}"
        }
        // Copies the body into a buffer so its bytes can be hashed.
        val body = Buffer().apply { request.body?.writeTo(this) }
        // An empty body gives null, which leaves X-Body-Hash out of both the signed string and the
        // headers. Otherwise it is the hex MD5 of the raw body bytes.
        val contentMD5 = if (body.request(1L)) body.readByteString().md5().hex() else null
        val signToken = StringBuilder("${request.method} $url")

        // Sorting by name fixes the order, so a GET without X-Access-Token signs "GET
        // /a?b=1\nX-App-Version:…" and then continues alphabetically through the remaining
        // non-null values.
        listOf(
            Pair("X-Access-Token", accessToken),
            Pair("X-Time", time.toString()),
            Pair("X-Body-Hash", contentMD5),
            Pair("X-App-Version", appInfoLazy.value.version()),
            Pair("X-OS-Version", android.os.Build.VERSION.RELEASE),
            Pair("X-Device-ID", deviceIdLazy.value.deviceId()),
            Pair("X-Request-ID", requestID),
            Pair("X-Client-ID", clientID),
            Pair<String, String?>("X-Extra", null)
        ).sortedBy { it.first }.forEach {
            // Null values are left out rather than written empty, and X-Extra is always null.
            if (it.second != null) {
                signToken.append("\n${it.first}:${it.second}")
            }
        }

        val saveHash = SignatureCalculator.sign(signToken.toString())
        // set replaces any value the caller sent under these names, while X-Access-Token is kept
        // as sent.
        var newHeaders = request.headers.newBuilder()
            .set("X-Time", time.toString())
            .set("X-Request-ID", requestID)
            .set("X-Signature", saveHash).apply {
                if (contentMD5 != null) {
                    set("X-Body-Hash", contentMD5)
                }
            }.set("X-App-Version", appInfoLazy.value.version()).set(
                "X-OS-Version",
                android.os.Build.VERSION.RELEASE
            ).set("X-Device-ID", deviceIdLazy.value.deviceId()).set(
                "X-Client-ID",
                clientID
            ).build()

        val newRequest = request.newBuilder().headers(newHeaders).build()
        val response = chain.proceed(newRequest)

        // Only requests tagged with SignatureCalculator's class have their response checked, and
        // all others pass.
        val call = newRequest.tag(SignatureCalculator::class.java)
        val isSignOK: Boolean
        if (call != null) {
            val respContent = response.body
            if (respContent == null) {
                isSignOK = true
            } else {
                // peek reads a copy, leaving the body unread for the caller.
                val respHash = respContent.source().peek().readByteString().md5().hex()
                if (respHash == null) {
                    isSignOK = true
                } else {
                    // Header names match case-insensitively, and a response without X-Signature is
                    // rejected.
                    val signature = response.headers.find {
                        it.first.lowercase(Locale.ROOT) == "X-Signature".lowercase(Locale.ROOT)
                    }
                    if (signature?.second == null) {
                        isSignOK = false
                    } else {
                        val saveRespHash = SignatureCalculator.sign(respHash)
                        // The header must carry the signature of the hex MD5 of the response body.
                        isSignOK = saveRespHash == signature.second
                    }
                }
            }
        } else {
            isSignOK = true
        }
        if (!isSignOK) {
            // Closing before throwing releases the body and its connection.
            response.close()
            throw SignatureMismatchException()
        }
        return response
    }
}
