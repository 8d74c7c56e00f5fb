package com.cyreno.atom.security

internal object StormSecurityNative {
    /**
     * 加密指定的 WPK 文件
     * @param wpkFilePath: .wpk 文件的路径
     * The native library "security" behind this call is served by its stand-in SecurityLibrary (stubs/).
     */
    fun encryptPackage(wpkFilePath: String) = SecurityLibrary.encryptPackage(wpkFilePath)
}
