package schemes

import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import java.io.File

/** The file's contents as a response (its MIME type from the extension); 404 when it is missing. */
internal fun fileResponse(file: File?): WebResourceResponse {
    if (file == null || !file.isFile) {
        return WebResourceResponse("text/plain", "utf-8", 404, "Not Found", null, null)
    }
    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "application/octet-stream"
    return WebResourceResponse(mime, null, 200, "OK", mapOf("Access-Control-Allow-Origin" to "*"), file.inputStream())
}

/** [path] under [root], or null when it leaves [root] (".."). */
internal fun fileUnder(root: File, path: String): File? {
    val base = root.canonicalFile
    val file = File(base, path).canonicalFile
    return if (file.path == base.path || file.path.startsWith(base.path + File.separator)) file else null
}
