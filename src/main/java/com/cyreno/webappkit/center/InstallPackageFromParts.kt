/*
 * Installs a web app delivered as several archive parts. Each entry of partsDir is passed to
 * encryptPackage and unzipped into one shared random directory, so together they form the Payload
 * tree. From there it takes the same steps as the single-file install. The given checksum and
 * version are stamped on the decoded manifest, Payload moves to <root>/<bundleIdentifier>/Payload,
 * and the manifest is saved. The temp directory and the whole partsDir are deleted in every case.
 */
package com.cyreno.webappkit.center

import android.util.Log
import app.lifecycle.SandboxFiles
import com.cyreno.atom.security.StormSecurityNative
import entity.WebAppManifest
import json.JsonHolder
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
    // listFiles yields null when partsDir is not a readable directory. An empty directory gives an
    // empty array instead: the loop does nothing, and opening manifest.json then throws.
    val files = partsDir.listFiles() ?: throw CenterException("Parts directory is empty")
    val sandboxFiles = SandboxFiles.getRootDir()
    val uuid = UUID.randomUUID().toString()
    val uuidDir = File(sandboxFiles, uuid)
    uuidDir.mkdirs()

    try {
        try {
            // listFiles returns entries in no guaranteed order, and every part extracts into the
            // same uuidDir.
            for (filePart in files) {
                StormSecurityNative.encryptPackage(filePart.absolutePath)
                ZipExtractor.unzip(FileInputStream(filePart), uuidDir)
            }

            val payloadDir = File(uuidDir, "Payload")
            val manifestRead: String = FileInputStream(File(payloadDir, "manifest.json")).use { inputStream ->
                InputStreamReader(inputStream, Charsets.UTF_8).readText()
            }
            val manifest = JsonHolder.json.decodeFromString(WebAppManifest.serializer(), manifestRead)
            manifest.checksum = checksum
            manifest.version = version

            val manifestDir = SandboxFiles.getRootDir().resolve(manifest.bundleIdentifier)
            val sandboxInstallationDir = File(manifestDir, "Payload")

            // An earlier install of the same bundleIdentifier loses its Payload so the rename has
            // no target in the way, while an existing Sandbox directory is kept.
            if (sandboxInstallationDir.exists()) {
                sandboxInstallationDir.deleteRecursively()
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
        uuidDir.deleteRecursively()
        partsDir.deleteRecursively()
    }
}
