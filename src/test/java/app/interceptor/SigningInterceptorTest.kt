package app.interceptor

import app.network.TokenClient
import app.network2.NetworkEnvironment
import com.sun.net.httpserver.HttpServer
import com.zalledex.beebook.SignatureCalculator
import java.net.InetSocketAddress
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With a signature key set, requests carry the X-* signing headers and tagged responses must be signed. */
@RunWith(RobolectricTestRunner::class)
class SigningInterceptorTest {
    @Test
    fun requestsAreSignedAndTaggedResponsesChecked() {
        // The shared clients' environments are made once per JVM: make them (unsigned, at the backend stand-in) before the key is set.
        backend.BackendServer.shared(); TokenClient.factory.value; app.network.GetClient.factory.value
        System.setProperty(SignatureCalculator.KEY_SETTING, "test-only-key")
        val seen = mutableMapOf<String, String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestHeaders.forEach { (k, v) -> seen[k.lowercase()] = v.first() }
            val body = """{"ok":true}""".toByteArray()
            // The server signs the hex MD5 of its body; /bad answers with a wrong signature.
            val signature = if (exchange.requestURI.path == "/good") SignatureCalculator.sign(body.toByteString().md5().hex()) else "bad"
            exchange.responseHeaders.add("X-Signature", signature)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val client = TokenClient(NetworkEnvironment("test", base, clientID = "c1", signatureProvider = SignatureCalculator))
            fun call(path: String) = client.client.newCall(Request.Builder().url("$base$path?q=1").post("""{"a":1}""".toRequestBody())
                .tag(SignatureCalculator::class.java, SignatureCalculator).build()).execute()

            call("/good").use { assertEquals("""{"ok":true}""", it.body!!.string()) }
            val bodyHash = """{"a":1}""".encodeUtf8().md5().hex()
            assertEquals(bodyHash, seen["x-body-hash"])
            val signed = "POST /good?q=1" + listOf("X-App-Version", "X-Body-Hash", "X-Client-ID", "X-Device-ID", "X-OS-Version", "X-Request-ID", "X-Time")
                .joinToString("") { "\n$it:${seen[it.lowercase()]}" }
            assertEquals("c1", seen["x-client-id"])
            assertEquals(SignatureCalculator.sign(signed), seen["x-signature"])
            assertThrows(SignatureMismatchException::class.java) { call("/bad") }
        } finally {
            server.stop(0)
            System.clearProperty(SignatureCalculator.KEY_SETTING)
        }
    }

    private fun ByteArray.toByteString() = okio.ByteString.of(*this)
}
