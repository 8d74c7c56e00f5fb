package identity

import android.content.Context
import android.util.Base64
import appcontext.AppContextHolder
import java.io.File

/**
 * Where ServiceModule keeps the device id: a file in the app's files dir, backed up in the
 * preferences "system_configuration" under "sys_cfg_id" (Base64 of the same bytes).
 */
class DeviceStore {
    fun context(): Context = AppContextHolder.context

    fun candidateFiles(): List<File> = listOf(File(context().filesDir, "device_id"))

    fun saveId(id: String) {
        candidateFiles().first().writeBytes(id.toByteArray())
    }

    fun backupId(id: String) {
        context().getSharedPreferences("system_configuration", Context.MODE_PRIVATE).edit()
            .putString("sys_cfg_id", Base64.encodeToString(id.toByteArray(), Base64.NO_WRAP)).apply()
    }

    companion object {
        fun decode(bytes: ByteArray): String = String(bytes)

        fun extractId(text: String): String? = text.trim().ifEmpty { null }
    }
}
