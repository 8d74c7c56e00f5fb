/*
 * Walker for a single file: the first next() returns root, and every later call returns null.
 */
package io.filewalk;

import java.io.File;

public final class SingleFileWalker extends FileWalkerBase {

    public boolean visited;

    @Override
    public final java.io.File next() {
        if (visited) {
            return null;
        }
        visited = true;
        return root;
    }

    public SingleFileWalker(File file) {
        super(file);
    }
}
