package com.cyreno.webappkit.plugins

import app.lifecycle.SandboxFiles
import bridge.model.JsCallback
import android.util.Log
import kotlinx.serialization.builtins.serializer
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class DownloadFileCoroutine(
    private val config: HttpRequestConfig,
    private val url: String,
    private val plugin: WebAppHttpPlugin,
    private val progressCallback: JsCallback?
) {
    suspend operator fun invoke(): String? {
        // Timeout is in seconds, so the default 60.0 becomes 60000 ms, applied to the whole call
        // and to each read.
        val timeout = ((config.timeout ?: 60.0) * 1000).toLong()
        val client = OkHttpClient.Builder()
            .callTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()

        val requestBuilder = Request.Builder()
        // The String overload maps ws:/wss: URLs to http:/https:
        requestBuilder.url(url)
        config.headers?.let { headersMap ->
            val headers = headersMap.filterValues { v -> v != null }.mapValues { e -> e.value!! }.toHeaders()
            requestBuilder.headers(headers)
        }
        requestBuilder.get()

        val request = requestBuilder.build()
        val call = client.newCall(request)
        val response = call.execute()
        if (!response.isSuccessful) {
            response.close()
            Log.e("WebAppHttpPlugin", "Download failed with status ${response.code}")
            return null
        }
        val body = response.body

        if (body == null) {
            Log.e("WebAppHttpPlugin", "Empty response body")
            return null
        }

        val fileName = config.downloadFileName ?: url.substringAfterLast("/").substringBefore("?").let {
            if (it.isEmpty()) UUID.randomUUID().toString() else it
        }

        val directory = SandboxFiles.getTempDir(plugin.baseUrl)

        directory.mkdirs()

        val file = File(directory, fileName)
        val baseDir = directory.canonicalFile
        val targetFile = file.canonicalFile
        // Canonical paths resolve .. and links, so a name such as ../x, or one that resolves to
        // the directory itself, is refused before anything is written.
        if (targetFile == baseDir || !targetFile.toPath().startsWith(baseDir.toPath())) {
            body.close()
            Log.e("WebAppHttpPlugin", "Invalid download file name")
            return null
        }
        // contentLength is -1 when unknown, and the check below then skips progress reports.
        val totalBytes = body.contentLength()

        FileOutputStream(file).use { output ->
            body.byteStream().use { input ->
                val buffer = ByteArray(8192)
                var totalRead = 0L
                var bytesRead: Int

                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                    totalRead += bytesRead

                    if (totalBytes > 0 && progressCallback != null) {
                        // For example, 4096 of 16384 bytes read reports 0.25.
                        val progress = totalRead.toDouble() / totalBytes.toDouble()
                        progressCallback.dispatch(listOf(progress), Double.serializer())
                    }
                }
            }
        }
        return "webappfile://${plugin.baseUrl}/temps/$fileName"
    }
}
