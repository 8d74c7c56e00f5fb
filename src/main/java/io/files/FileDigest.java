/*
 * Computes a file's SHA-256 digest by streaming it through a 16 KiB buffer and returns it as
 * lowercase hex.
 */
package io.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;

public abstract class FileDigest {

    public static final String computeSha256(File file) throws IOException, NoSuchAlgorithmException {
        file.getClass();
        byte[] buffer = new byte[16384];
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            int read = fileInputStream.read(buffer);
            // A read may fill less than the buffer, so only the first read bytes are hashed; -1
            // marks end of file.
            while (read != -1) {
                digest.update(buffer, 0, read);
                read = fileInputStream.read(buffer);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(fileInputStream, th);
            }
        }
        fileInputStream.close();
        byte[] digestBytes = digest.digest();
        digestBytes.getClass();
        // Each byte becomes two hex digits, negatives included since %x on a Byte adds 256, so 32
        // digest bytes give a 64-character string; limit -1 disables truncation.
        return ArraysKt.joinToString(digestBytes, "", "", "", -1, "...", b -> String.format("%02x", b));
    }
}
