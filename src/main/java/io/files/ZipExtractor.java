/*
 * Extracts every entry of a zip stream into a target directory, creating any folders the entries
 * need. Each entry's canonical path is checked against the target's before anything is written for
 * it. An entry that escapes aborts the whole extraction with an IOException, and files already
 * extracted stay in place. The zip stream, and with it the passed FileInputStream, is closed on
 * both success and failure.
 */
package io.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.io.CloseableKt;

public final class ZipExtractor {

    public static final ZipExtractor INSTANCE = new ZipExtractor();

    public static void unzip(FileInputStream fileInputStream, File file) throws IOException {
        // mkdir creates only the last level, so the target's parent must already exist.
        if (!file.exists()) {
            file.mkdir();
        }
        ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
        try {
            // Entries must resolve inside the target directory
            String targetPath = file.getCanonicalPath();
            for (ZipEntry nextEntry = zipInputStream.getNextEntry(); nextEntry != null; nextEntry = zipInputStream.getNextEntry()) {
                File entryFile = new File(file, nextEntry.getName());
                String entryPath = entryFile.getCanonicalPath();
                // Appending the separator stops a sibling such as out2 from passing as inside out;
                // an entry named ../x resolves above the target and is rejected.
                if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + nextEntry.getName());
                }
                if (nextEntry.isDirectory()) {
                    entryFile.mkdirs();
                } else {
                    File parentFile = entryFile.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    // An existing file at this path is overwritten.
                    FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                    try {
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = zipInputStream.read(buffer);
                            // read returns -1 at the end of the current entry, which ends the copy
                            // for this file.
                            if (read <= 0) {
                                break;
                            } else {
                                fileOutputStream.write(buffer, 0, read);
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(fileOutputStream, th);
                        }
                    }
                    fileOutputStream.close();
                }
                zipInputStream.closeEntry();
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(zipInputStream, th);
            }
        }
        zipInputStream.close();
    }
}
