/*
 * Makes sure a directory exists when asked to: invoke takes a File and, if createIfMissing is set
 * and the path does not exist, creates it together with its parents.
 */
package com.cyreno.webappkit.plugins;

import java.io.File;

public final class DirectoryCreator implements kotlin.jvm.functions.Function1 {

    public final boolean createIfMissing;

    public DirectoryCreator(boolean createIfMissing) {
        this.createIfMissing = createIfMissing;
    }

    @Override
    public final Object invoke(Object value) {
        File file = (File) value;
        file.getClass();
        if (this.createIfMissing) {
            // A failed mkdirs is logged and reported by returning null instead of Unit. With
            // createIfMissing false, the file system is never touched.
            if (!file.exists() && !file.mkdirs()) {
                android.util.Log.e("DirectoryCreator", "Failed to create directory at: " + file.getPath());
                return null;
            }

            return kotlin.Unit.INSTANCE;
        }

        return kotlin.Unit.INSTANCE;
    }
}
