package com.cyreno.atom.security

internal object StormSecurityNative {
    /**
     * Loads the native library on first use of this object, before any external call.
     */
    init {
        System.loadLibrary("security")
    }
    /**
     * 加密指定的 WPK 文件
     * @param wpkFilePath: .wpk 文件的路径
     */
    external fun encryptPackage(wpkFilePath: String)
}
