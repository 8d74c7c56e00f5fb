package storage;

import androidx.room.c0_2;

public final class KeyValueStore {
    public static final KeyValueStoreCompanion Companion = new KeyValueStoreCompanion();
    public final c0_2 __db;
    /**
     * Op 0 makes the shared adapter write KeyValueEntity rows.
     */
    public final EntityInsertionAdapter __insertAdapter = new EntityInsertionAdapter(this, 0);


    public KeyValueStore(c0_2 database) {
        this.__db = database;
    }

}
