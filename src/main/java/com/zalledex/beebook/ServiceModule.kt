/*
 * Supplies a device identifier that stays the same across calls by reading it back from several
 * stores and creating a new one only when all of them are empty. deviceId checks DeviceStore's
 * candidate files first, then a SharedPreferences entry. Only then does it derive an ID from the
 * Android ID or fall back to a random UUID, writing the result back through DeviceStore. androidId
 * returns the raw secure setting.
 */
package com.zalledex.beebook

import android.content.Context
import android.provider.Settings
import android.util.Base64
import appcontext.AppContextHolder
import identity.DeviceStore
import java.util.UUID
import services.DeviceInfoService

/**
 * 设备标识服务实现
 */
internal class ServiceModule : DeviceInfoService {

    private val context: Context by lazy {
        AppContextHolder.context
    }

    private val deviceStore: DeviceStore = DeviceStore()

    /**
     * 设备标识获取流程：
     *   1. 依次读取各持久化文件中保存的 ID
     *   2. 文件中没有时读取 SharedPreferences 中保存的 ID
     *   3. 仍没有时用 Android ID 生成确定性 UUID，Android ID 无效时用随机 UUID
     *   4. 将得到的 ID 写回存储
     */
    override fun deviceId(): String {
        // Files are tried in order, and the first non-empty decoded ID wins and is rewritten
        // through saveId and backupId. A missing or unreadable file yields null, so the search
        // moves on to the next file.
        var id = deviceStore.candidateFiles()
            .firstNotNullOfOrNull { location ->
                try {
                    if (!location.exists()) return@firstNotNullOfOrNull null
                    DeviceStore.extractId(DeviceStore.decode(location.readBytes()))
                        .takeIf { !it.isNullOrEmpty() }
                        ?.also { cfg ->
                            deviceStore.saveId(cfg)
                            deviceStore.backupId(cfg)
                        }
                } catch (e: Exception) {
                    null
                }
            }

        // The preferences value is Base64 text whose bytes go through the same decode and
        // extractId as the files. An ID found here is written with saveId only.
        if (id.isNullOrEmpty()) {
            id = try {
                deviceStore.context()
                    .getSharedPreferences("system_configuration", Context.MODE_PRIVATE)
                    .getString("sys_cfg_id", null)
                    ?.let { Base64.decode(it, Base64.DEFAULT) }
                    ?.let { DeviceStore.extractId(DeviceStore.decode(it)) }
            } catch (e: Exception) {
                null
            }
            if (!id.isNullOrEmpty()) {
                deviceStore.saveId(id)
            } else {
                val rawId = try {
                    Settings.Secure.getString(
                        deviceStore.context().contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                } catch (e: Exception) {
                    null
                }
                
                // A null or empty value, one fixed value, and any value containing seven zeros in
                // a row are rejected, so they fall through to a random UUID.
                if (!rawId.isNullOrEmpty() 
                    && "9774d56d682e549c" != rawId 
                    && !rawId.contains("0000000")
                ) {
                    // nameUUIDFromBytes builds a name-based UUID, so the same Android ID yields
                    // the same identifier even after every store was cleared.
                    id = UUID.nameUUIDFromBytes(rawId.toByteArray()).toString()
                    deviceStore.saveId(id)
                    deviceStore.backupId(id)
                } else {
                    id = UUID.randomUUID().toString()
                    deviceStore.saveId(id)
                    deviceStore.backupId(id)
                }
            }
        }
        
        return id
    }

    /**
     * 获取 Android ID，不可用时返回空字符串
     */
    override fun androidId(): String {
        // A null setting and a thrown exception both end up as an empty string.
        return (try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            null
        }).orEmpty()
    }
}
