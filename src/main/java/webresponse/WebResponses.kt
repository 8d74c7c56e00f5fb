package webresponse

import android.webkit.WebResourceResponse
import java.io.File
import web.JsHandler

/** The responses the OSS image handlers give the web view. */
object WebResponses {
    /** The file's bytes as [mimeType]. */
    @JvmStatic
    fun fileResponse(handler: JsHandler, file: File, mimeType: String): WebResourceResponse =
        WebResourceResponse(mimeType, null, 200, "OK", mapOf("Access-Control-Allow-Origin" to "*"), file.inputStream())

    /** A 404 whose body is [message]. */
    @JvmStatic
    fun errorResponse(message: String, handler: JsHandler): WebResourceResponse =
        WebResourceResponse("text/plain", "utf-8", 404, "Not Found", null, message.byteInputStream())
}
