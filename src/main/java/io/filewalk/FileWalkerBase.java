/*
 * Holds the non-null root that each walker's next() starts from.
 */
package io.filewalk;

import java.io.File;

public abstract class FileWalkerBase {

    public final File root;

    public FileWalkerBase(File root) {
        root.getClass();
        this.root = root;
    }

    public abstract java.io.File next();
}
