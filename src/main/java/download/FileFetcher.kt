package download

import appcontext.AppContextHolder
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads a URL into a file; the callback gets the file, or the failure (an HTTP error status
 * counts as one).
 */
class FileFetcher {
    private val client = OkHttpClient()

    /** Where downloads land (the app's cache folder); the app-downloads scheme serves it. */
    val cacheDirectory: File
        get() = AppContextHolder.context.cacheDir

    /** Returns the started call, so that a caller can cancel it. */
    fun fetch(url: String, destination: File, callback: (Result<File>) -> Unit): Call =
        client.newCall(Request.Builder().url(url).build()).apply { enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(Result.failure(e))
            }

            override fun onResponse(call: Call, response: Response) {
                callback(runCatching {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $url")
                        destination.parentFile?.mkdirs()
                        destination.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                        destination
                    }
                })
            }
        }) }

    companion object {
        val instance: FileFetcher by lazy { FileFetcher() }
    }
}
