/*
 * Implements KeyValueDao by wrapping each query as a Function1 run through Room's
 * DBUtil.performSuspending on the shared RoomDatabase. Reads pass true, false for the read-only
 * and in-transaction flags, and writes pass false, true. get and delete reuse KeyValueIdOperation
 * with ops 1 and 0, and namespaceID uses the select op of KeyValueNamespaceOperation.
 */
package storage;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import entity.KeyValueEntity;
import entity.KeyValueId;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

public final class KeyValueStore implements KeyValueDao {
    public final RoomDatabase __db;
    /**
     * Adapter built with op 0, which binds KeyValueEntity rows into INSERT OR REPLACE on
     * KeyValueEntity.
     */
    public final EntityInsertionAdapter __insertAdapter = new EntityInsertionAdapter(this, 0);


    public KeyValueStore(RoomDatabase database) {
        this.__db = database;
    }

    /**
     * Declares no required type converters.
     */
    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object get(KeyValueId id, Continuation<? super KeyValueEntity> $completion) {
        return DBUtil.performSuspending(__db, true, false, new KeyValueIdOperation(this, id, 1), $completion);
    }

    @Override
    public Object insert(KeyValueEntity entity, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, (kotlin.jvm.functions.Function1) new androidx.compose.runtime.e2_2(9, this, entity), $completion);
    }

    @Override
    public Object delete(KeyValueId id, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, new KeyValueIdOperation(this, id, 0), $completion);
    }

    @Override
    public Object namespaceID(String namespace, Continuation<? super List<KeyValueEntity>> $completion) {
        return DBUtil.performSuspending(__db, true, false, new KeyValueNamespaceOperation(namespace, this), $completion);
    }
}
