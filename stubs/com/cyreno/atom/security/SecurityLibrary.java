package com.cyreno.atom.security;

/**
 * Stand-in for the native library "security" (libsecurity.so) that StormSecurityNative loads.
 * Its encryptPackage works on the package file in place before the package is unzipped; that work
 * cannot be had here, so the package is left as it is and unzips as written.
 */
public final class SecurityLibrary {
    private SecurityLibrary() {
    }

    public static void encryptPackage(String wpkFilePath) {
    }
}
