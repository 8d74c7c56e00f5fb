/*
 * Installs the web apps packaged under assets/webapps at startup, then waits in the background for
 * privacy acceptance before running a remote sync. installBundledWebApps goes through the fixed
 * list in order. For each entry, installBundledApp parses the JSON descriptor, compares it with
 * the stored manifest, copies the package to cacheDir, writes the manifest to WebAppStorage and
 * installs it. Errors are caught per app, so ready is set and onReady fires even when some
 * installs failed.
 */
package com.zalledex.beebook

import android.content.Context
import android.util.Log
import com.cyreno.atom.storage.WebAppStorage
import com.cyreno.atom.webkit.registry.LoginStateHolder
import com.cyreno.webappkit.center.installPackageFromFile
import com.cyreno.webappkit.center.getService
import json.JsonHolder
import entity.PartRequest
import entity.WebAppManifest
import app.utils.compareVersions
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * 从 assets 加载打包好的 .webapp 并安装
 *
 * 工作流程：
 * 1. 读取 assets/webapps/<x>.json 解析为 PartRequest
 * 2. 如果本地版本 >= assets 版本，跳过（增量策略）
 * 3. 否则把 assets/webapps/<x>.webapp 复制到 cacheDir
 * 4. 保存到数据库，再用 installPackageFromFile() 执行安装
 * 5. 删除 cacheDir 中的临时文件
 */
object BundledWebAppInstaller {
    private const val TAG = "BundledWebAppInstaller"
    /** 所有打包的 WebApp 是否已处理完成 */
    @Volatile
    var ready: Boolean = false
    /** 所有打包的 WebApp 处理完成后调用的回调 */
    var onReady: WebAppRouteConfigurator? = null
    /**
     * This scope is never cancelled here, and every call to installBundledWebApps launches another
     * sync coroutine in it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    // 要自动安装的 WebApp 列表
    private val bundledApps = listOf(
        BundledApp(
            jsonName = "hosting.json",
            webappName = "hosting.webapp"
        ),
        BundledApp(
            jsonName = "launch.json",
            webappName = "launch.webapp"
        ),
    )

    /**
     * 安装所有打包的 WebApp
     */
    suspend fun installBundledWebApps(context: Context) {
        // Because installBundledApp catches its own exceptions, a failing entry never stops the
        // entries after it.
        for (app in bundledApps) {
            installBundledApp(context, app)
        }
        Log.i(TAG, "All bundled webapps installed")
        
        // 标记已就绪
        ready = true
        Log.i(TAG, "Ready")
        
        // 通知回调
        onReady?.invoke()
        
        // 隐私协议同意后在后台同步远程 WebApp
        scope.launch {
            syncAfterPrivacy()
        }
    }

    private suspend fun syncAfterPrivacy() {
        // Suspends until privacyAcceptedEvents emits true, skipping earlier false values. If true never
        // arrives, the sync never runs.
        LoginStateHolder.privacyAcceptedEvents.first { it }
        // Sync errors are only logged and never reach the caller, which has already returned by
        // the time this runs.
        try {
            Log.i(TAG, "Privacy accepted, running remote sync...")
            getService().syncMiniApps()
            Log.i(TAG, "Remote sync completed")
        } catch (e: Exception) {
            Log.w(TAG, "Remote sync failed (non-fatal): ${e.message}")
        }
    }

    private suspend fun installBundledApp(context: Context, app: BundledApp) {
        try {
            Log.i(TAG, "Installing ${app.jsonName}...")

            // 1. 读取 JSON 解析为 PartRequest
            val jsonString = BufferedReader(InputStreamReader(context.assets.open("webapps/${app.jsonName}"), Charsets.UTF_8)).use { it.readText() }
            Log.d(TAG, "Parsed JSON for ${app.jsonName}, length=${jsonString.length}")
            
            val request: PartRequest = JsonHolder.json.decodeFromString(PartRequest.serializer(), jsonString)
            Log.i(
                TAG, "WebApp: bundleId=${request.bundleIdentifier}, " +
                "version=${request.version}"
            )

            // 2. 版本对比：如果本地 >= assets，跳过
            val existingManifest: WebAppManifest? = WebAppStorage.getInstance().webApps[request.bundleIdentifier]
            if (existingManifest != null) {
                // A result of zero or more counts as "installed is not older", so equal versions
                // are skipped too. For example, with 1.2.0 installed, bundled 1.2.0 returns here
                // while bundled 1.3.0 goes on. With no stored manifest, the app is installed
                // without any comparison.
                val cmp = compareVersions(existingManifest.version, request.version)
                if (cmp >= 0) {
                    Log.i(TAG, "${request.bundleIdentifier} skip: installed=${existingManifest.version} >= bundled=${request.version}")
                    return
                }
            }
            Log.i(TAG, "${request.bundleIdentifier} needs install: installed=${existingManifest?.version}, bundled=${request.version}")

            // 3. 复制 .webapp 到 cacheDir
            val tempFile = File(context.cacheDir, app.webappName)
            // The cache file is named after the package, so a leftover copy from an earlier run is
            // truncated and overwritten rather than appended to.
            context.assets.open("webapps/${app.webappName}").use { input ->
                tempFile.outputStream().use { output ->
                    val copied = input.copyTo(output)
                    Log.i(TAG, "Copied ${app.webappName} to cache, size=${copied} bytes")
                }
            }

            // 4a. 保存 PartRequest 到数据库并重新加载
            val storage = WebAppStorage.getInstance()
            // The manifest is stored and reloaded before installing, so storage already holds this
            // bundleId when installPackageFromFile runs.
            storage.getManifestDao().insertAll(listOf(request))
            storage.loadManifests()
            Log.i(TAG, "${request.bundleIdentifier} saved to DB")

            // 4b. 执行安装
            val service = getService()
            // The install runs on the Default dispatcher whatever the caller's context is. This
            // coroutine suspends until it returns, so the temp file is deleted only after the
            // install.
            withContext(Dispatchers.Default) {
                installPackageFromFile(service, tempFile, request)
            }
            Log.i(TAG, "${request.bundleIdentifier} installed successfully")

            // 5. 清理临时文件
            tempFile.delete()
        } catch (e: Exception) {
            // Errors from reading assets, decoding, storage or installing all end here and are
            // swallowed, so the caller cannot tell which apps were installed.
            Log.e(TAG, "Failed to install ${app.jsonName}: ${e.message}", e)
        }
    }
}
