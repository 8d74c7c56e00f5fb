/*
 * Installs one web-app package file. The file's SHA-256 must match the request's checksum. It is
 * then passed to encryptPackage, unzipped into a fresh random directory under the sandbox root,
 * and its Payload/manifest.json is decoded. Payload moves to <root>/<bundleIdentifier>/Payload
 * beside a Sandbox directory, and the manifest is saved through center.storage. The temp directory
 * and the package file are deleted whether the install succeeds or throws.
 */
package com.cyreno.webappkit.center

import android.util.Log
import app.lifecycle.SandboxFiles
import com.cyreno.atom.security.StormSecurityNative
import entity.PartRequest
import entity.WebAppManifest
import json.JsonHolder
import io.files.FileDigest
import io.files.ZipExtractor
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.UUID

/**
 * Verifies the package checksum, encrypts the package, unzips it into [SandboxFiles.getRootDir]/[UUID],
 * reads the manifest, persists it, and finally deletes the temp directory and
 * source [packageFile] via try/finally (success or failure).
 */
internal suspend fun installPackageFromFile(center: WebAppCenter, packageFile: File, webApp: PartRequest): WebAppManifest {
    // A missing file fails before any directory is created, so the finally block is never entered.
    if (!packageFile.exists()) {
        throw CenterException("File not found!")
    }
    val sandboxFiles = SandboxFiles.getRootDir()
    val uuid = UUID.randomUUID().toString()
    val uuidDir = File(sandboxFiles, uuid)
    uuidDir.mkdirs()
    try {
        try {
            val fileHash = FileDigest.computeSha256(packageFile)
            // A mismatch throws before encryption or extraction, and the finally block still
            // deletes the package file.
            if (fileHash != webApp.checksum) {
                throw CenterException("Checksum Failed!!")
            }
            StormSecurityNative.encryptPackage(packageFile.absolutePath)
            ZipExtractor.unzip(FileInputStream(packageFile), uuidDir)

            val payloadDir = File(uuidDir, "Payload")
            val manifestFile = File(payloadDir, "manifest.json")
            val manifestRead: String = FileInputStream(manifestFile).use { inputStream ->
                InputStreamReader(inputStream, Charsets.UTF_8).readText()
            }
            val manifest = JsonHolder.json.decodeFromString(WebAppManifest.serializer(), manifestRead)
            // Checksum and version are taken from the request and replace whatever the packaged
            // manifest holds.
            manifest.checksum = webApp.checksum
            manifest.version = webApp.version

            val manifestDir = SandboxFiles.getRootDir().resolve(manifest.bundleIdentifier)
            val sandboxInstallationDir = File(manifestDir, "Payload")

            if (sandboxInstallationDir.exists()) {
                sandboxInstallationDir.deleteRecursively()
            }
            val sandbox = File(manifestDir, "Sandbox")
            if (!sandbox.exists()) {
                sandbox.mkdirs()
            }

            // Once Payload has been moved out, deleting uuidDir in the finally block removes only
            // the extraction leftovers, not the installed files.
            payloadDir.renameTo(sandboxInstallationDir)
            center.storage.saveWebApp(manifest)
            return manifest
        } catch (e: Exception) {
            Log.e(WebAppCenter.logger.label, "Failed to install web app at ${packageFile.path}, ${e.message}", null)
            throw e
        }
    } finally {
        uuidDir.deleteRecursively()
        packageFile.delete()
    }
}
