package storage;

import androidx.room.c0_2;

public final class WebAppStore {
    public static final WebAppStoreCompanion Companion = new WebAppStoreCompanion();
    public final c0_2 __db;
    /**
     * Op 1 makes the shared adapter write ten-column WebApp rows.
     */
    public final EntityInsertionAdapter __insertAdapter = new EntityInsertionAdapter(this, 1);


    public WebAppStore(c0_2 database) {
        this.__db = database;
    }

}
