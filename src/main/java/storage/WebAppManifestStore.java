package storage;

import androidx.room.c0_2;

public final class WebAppManifestStore {
    public static final WebAppManifestStoreCompanion Companion = new WebAppManifestStoreCompanion();
    public final c0_2 __db;
    /**
     * Op 2, like any op above 1, selects the WebAppManifest insert.
     */
    public final EntityInsertionAdapter __insertAdapter = new EntityInsertionAdapter(this, 2);


    public WebAppManifestStore(c0_2 database) {
        this.__db = database;
    }

}
