/*
 * Reads and writes WebAppManifest rows through Room. observeAll and getAll share readAll: the
 * first as a Flow that Room reruns when the WEBAPPMANIFEST table is invalidated, the second as a
 * single read-only call through DBUtil.performSuspending. insert runs as a writable call in a
 * transaction.
 */
package storage;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.cyreno.atom.core.localization.LocalizedString;

import converters.Converters;
import entity.WebAppManifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;

public final class WebAppManifestStore implements WebAppManifestDao {
    public final RoomDatabase __db;
    /**
     * op 2 reaches the default branch of EntityInsertionAdapter, the WebAppManifest insert.
     */
    public final EntityInsertionAdapter __insertAdapter = new EntityInsertionAdapter(this, 2);


    public WebAppManifestStore(RoomDatabase database) {
        this.__db = database;
    }

    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Flow<List<WebAppManifest>> observeAll() {
        // The table name is upper-cased here and in readAll but written as `WebAppManifest` by the
        // adapter; SQLite matches table names without regard to case.
        return FlowUtil.createFlow(__db, false, new String[]{"WEBAPPMANIFEST"}, WebAppManifestStore::readAll);
    }

    @Override
    public Object getAll(Continuation<? super List<WebAppManifest>> $completion) {
        return DBUtil.performSuspending(__db, true, false, WebAppManifestStore::readAll, $completion);
    }

    @Override
    public Object insert(WebAppManifest manifest, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, (kotlin.jvm.functions.Function1) new androidx.compose.runtime.e2_2(12, this, manifest), $completion);
    }

    /**
     * Maps every row of the table to a WebAppManifest in the order step yields them and returns an
     * empty list for an empty table; the statement is closed even when a row throws.
     */
    static List<WebAppManifest> readAll(SQLiteConnection connection) {
        SQLiteStatement statement3 = connection.prepare("select * from WEBAPPMANIFEST");
        try {
            int bundleIdentifierIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "bundleIdentifier");
            int nameIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "name");
            int versionIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "version");
            int iconIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "icon");
            int descriptionIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "description");
            int checksumIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "checksum");
            int orientationIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "orientation");
            ArrayList<WebAppManifest> arrayList3 = new ArrayList();
            while (statement3.step()) {
                String bundleIdentifier3 = statement3.getText(bundleIdentifierIndex3);
                // A NULL name column is passed to Converters.toLocalizedString as null, and if the
                // converter then returns null the whole read fails with IllegalStateException.
                String rawName3 = statement3.isNull(nameIndex3) ? null : statement3.getText(nameIndex3);
                LocalizedString name3 = Converters.toLocalizedString(rawName3);
                if (name3 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                }
                String version3 = statement3.getText(versionIndex3);
                String iconPath3 = statement3.getText(iconIndex3);
                String rawDescription3 = statement3.isNull(descriptionIndex3) ? null : statement3.getText(descriptionIndex3);
                LocalizedString description3 = Converters.toLocalizedString(rawDescription3);
                if (description3 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                }
                // checksum and orientation turn NULL into null fields, unlike name and
                // description, which must convert to non-null values.
                arrayList3.add(new WebAppManifest(bundleIdentifier3, name3, version3, iconPath3, description3, statement3.isNull(checksumIndex3) ? null : statement3.getText(checksumIndex3), statement3.isNull(orientationIndex3) ? null : statement3.getText(orientationIndex3)));
            }
            return arrayList3;
        } finally {
            statement3.close();
        }
    }
}
