package com.cyreno.webappkit.center

import android.util.Log
import app.lifecycle.SandboxFiles
import app.util2.ReaderUtils
import com.cyreno.atom.security.StormSecurityNative
import entity.WebAppManifest
import json.JsonHolder
import io.filewalk.FileUtils
import io.files.ZipExtractor
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.UUID

/**
 * Walks every entry in [partsDir], encrypts then unzips each into
 * [SandboxFiles.getRootDir]/[UUID], reads the manifest from `Payload/manifest.json`
 * of the extracted parts, persists it via [WebAppCenter.storage], and finally
 * cleans up the temp directory and [partsDir] in a `finally` block.
 */
internal suspend fun installPackageFromParts(center: WebAppCenter, partsDir: File, checksum: String, version: String): WebAppManifest {
    val files = partsDir.listFiles() ?: throw WebAppInstallException("Parts directory is empty")
    val sandboxFiles = SandboxFiles.getRootDir()
    val uuid = UUID.randomUUID().toString()
    val uuidDir = File(sandboxFiles, uuid)
    uuidDir.mkdirs()

    try {
        try {
            for (filePart in files) {
                StormSecurityNative.encryptPackage(filePart.absolutePath)
                ZipExtractor.unzip(FileInputStream(filePart), uuidDir)
            }

            val payloadDir = File(uuidDir, "Payload")
            val manifestRead: String = FileInputStream(File(payloadDir, "manifest.json")).use { inputStream ->
                ReaderUtils.readAll(InputStreamReader(inputStream, Charsets.UTF_8))
            }
            val manifest = JsonHolder.json.decode(WebAppManifest.serializer(), manifestRead)
            manifest.checksum = checksum
            manifest.version = version

            val manifestDir = FileUtils.sandboxDirFor(SandboxFiles.getRootDir(), manifest.id)
            val sandboxInstallationDir = File(manifestDir, "Payload")

            if (sandboxInstallationDir.exists()) {
                FileUtils.deleteRecursively(sandboxInstallationDir)
            }
            val sandbox = File(manifestDir, "Sandbox")
            if (!sandbox.exists()) {
                sandbox.mkdirs()
            }

            payloadDir.renameTo(sandboxInstallationDir)
            center.storage.saveWebApp(manifest)
            return manifest
        } catch (e: Exception) {
            Log.e(WebAppCenter.logger.label, "Failed to install web app from parts: ${e.message}", null)
            throw e
        }
    } finally {
        FileUtils.deleteRecursively(uuidDir)
        FileUtils.deleteRecursively(partsDir)
    }
}
