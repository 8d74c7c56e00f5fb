package ae

/**
 * Which vendor ROM the device runs, told by the system property each ROM sets (read through
 * reflection, as android.os.SystemProperties is hidden).
 */
object RomUtils {
    private val romProperties = mapOf(
        "MIUI" to "ro.miui.ui.version.name",
        "EMUI" to "ro.build.version.emui",
        "VIVO" to "ro.vivo.os.version",
        "OPPO" to "ro.build.version.opporom",
    )

    @JvmStatic
    fun isRom(name: String): Boolean {
        val key = romProperties[name] ?: return false
        return try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val value = systemProperties.getMethod("get", String::class.java, String::class.java)
                .invoke(null, key, "") as String?
            !value.isNullOrEmpty()
        } catch (e: Exception) {
            false
        }
    }
}
