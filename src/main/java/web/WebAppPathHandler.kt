package web

import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import androidx.webkit.WebViewAssetLoader
import com.cyreno.webappkit.views.WebAppView
import java.io.File

/** Serves a web app's files from [workDir] at https://<bundleId>/ ("index.html" for a directory). */
class WebAppPathHandler(private val webapp: WebAppView, private val workDir: File) : WebViewAssetLoader.PathHandler {
    override fun handle(path: String): WebResourceResponse? {
        val root = workDir.canonicalFile
        var file = File(root, path).canonicalFile
        if (!file.startsWith(root)) return null
        if (file.isDirectory) file = File(file, "index.html")
        if (!file.isFile) return null
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
            ?: if (file.extension == "js") "text/javascript" else "application/octet-stream"
        return WebResourceResponse(mime, null, file.inputStream())
    }
}
