/*
 * Yields the directory itself first, then each of its entries in listFiles order, then null.
 */
package io.filewalk;

import java.io.File;

public final class TopDownWalker extends DirectoryWalker {

    public boolean rootVisited;
    public File[] children;
    public int index;

    /**
     * 先返回根目录，再依次返回其子文件。
     */
    @Override
    public final java.io.File next() {
        if (!rootVisited) {
            rootVisited = true;
            return root;
        }
        java.io.File[] fileArray = children;
        if (fileArray != null && index >= fileArray.length) {
            return null;
        }
        // Children are listed lazily on the second call. A null listing leaves children null, so
        // the next call lists again. An empty listing stores an empty array, so the next call hits
        // the length check and returns null.
        if (fileArray == null) {
            java.io.File[] files = root.listFiles();
            children = files;
            if (files == null || files.length == 0) {
                return null;
            }
        }
        java.io.File[] current = children;
        current.getClass();
        return current[index++];
    }

    public TopDownWalker(File file) {
        super(file);
    }
}
