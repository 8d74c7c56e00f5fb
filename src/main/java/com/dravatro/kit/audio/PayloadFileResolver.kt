/*
 * Maps a twapp URI to a file under the host's Payload folder in the sandbox root and, if it stays
 * inside, plays it through SoundLoader on the main dispatcher. Other prefixes, a missing host or
 * an escaping path do nothing.
 */
package com.dravatro.kit.audio

import android.net.Uri
import app.lifecycle.SandboxFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class PayloadFileResolver {

    suspend operator fun invoke(source: String) {
        if (source.startsWith("twapp")) {
            val soundFile = Uri.parse(source).let { uri ->
                val host = uri.host ?: return@let null
                // The leading slash is dropped so the path resolves relative to the Payload
                // folder.
                val filePath = (uri.path ?: "/").drop(1)
                val rootDir = SandboxFiles.getRootDir()
                val payloadDir = rootDir.resolve(host).resolve("Payload")
                val file = payloadDir.resolve(filePath)
                // Comparing canonical paths stops .. segments or links from leaving the Payload
                // folder.
                if (isInside(rootDir, payloadDir) && isInside(payloadDir, file)) file else null
            }
            soundFile?.let { file ->
                withContext(Dispatchers.Main) {
                    SoundLoader(file)()
                }
            }
        }
    }

    private fun isInside(base: File, file: File): Boolean =
        file.canonicalFile.toPath().startsWith(base.canonicalFile.toPath())
}
