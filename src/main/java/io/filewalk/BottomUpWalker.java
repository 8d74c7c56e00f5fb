/*
 * Yields each entry of a directory, then the directory itself, one per next() call, and then null.
 */
package io.filewalk;

import java.io.File;

public final class BottomUpWalker extends DirectoryWalker {

    public boolean visitedRoot;
    public File[] children;
    public int index;
    public boolean childrenDone;

    /**
     * 先依次返回子文件，最后返回根目录；无法列出子文件时只返回根目录。
     */
    @Override
    public final java.io.File next() {
        // listFiles runs once. A null result (root is not a directory, or an I/O error) sets
        // childrenDone so the listing is not retried, and the walk yields only root.
        if (!childrenDone && children == null && (children = root.listFiles()) == null) {
            childrenDone = true;
        }
        java.io.File[] fileArray = children;
        if (fileArray != null && index < fileArray.length) {
            return fileArray[index++];
        }
        if (!visitedRoot) {
            visitedRoot = true;
            return root;
        }
        return null;
    }

    public BottomUpWalker(File file) {
        super(file);
    }
}
