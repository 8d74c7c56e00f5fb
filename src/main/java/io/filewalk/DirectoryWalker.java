/*
 * Common base for walkers that list a root's children; it adds no members.
 */
package io.filewalk;

import java.io.File;

public abstract class DirectoryWalker extends FileWalkerBase {

    public DirectoryWalker(File file) {
        super(file);
    }
}
