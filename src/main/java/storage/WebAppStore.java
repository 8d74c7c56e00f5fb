/*
 * Reads and writes WebApp rows, exposed as PartRequest objects, through Room. observeAll wraps
 * readAll in a Flow that Room reruns when the WEBAPP table is invalidated, getAll runs readAll
 * once read-only through DBUtil.performSuspending, and insertAll runs as a writable call in a
 * transaction. readAll decodes the localized text columns with Converters, the numeric sourceType
 * code into WebAppSource, and the parts column with DeviceIdProvider.parseSources.
 */
package storage;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.cyreno.atom.core.localization.LocalizedString;

import app.deviceid.DeviceIdProvider;
import converters.Converters;
import entity.DownloadSource;
import entity.PartRequest;
import entity.WebAppSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;

public final class WebAppStore implements WebAppDao {
    public final RoomDatabase __db;
    /**
     * op 1 selects the WebApp insert in EntityInsertionAdapter, whose bind writes sourceType as 1
     * or 3 and parts as encoded text; readAll decodes those same columns.
     */
    public final EntityInsertionAdapter __insertAdapter = new EntityInsertionAdapter(this, 1);


    public WebAppStore(RoomDatabase database) {
        this.__db = database;
    }

    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Flow<List<PartRequest>> observeAll() {
        // The name WEBAPP matches the adapter's `WebApp` table because SQLite table names are
        // case-insensitive.
        return FlowUtil.createFlow(__db, false, new String[]{"WEBAPP"}, WebAppStore::readAll);
    }

    @Override
    public Object getAll(Continuation<? super List<PartRequest>> $completion) {
        return DBUtil.performSuspending(__db, true, false, WebAppStore::readAll, $completion);
    }

    @Override
    public Object insertAll(List<PartRequest> items, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, (kotlin.jvm.functions.Function1) new androidx.compose.runtime.e2_2(10, this, items), $completion);
    }

    /**
     * Builds one PartRequest per row in step order; an empty table gives an empty list, and the
     * finally block closes the statement even if a row throws.
     */
    static List<PartRequest> readAll(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("select * from WEBAPP");
        try {
            int bundleIdentifierIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bundleIdentifier");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int versionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "version");
            int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int filenameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filename");
            int checksumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "checksum");
            int orientationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orientation");
            int sourceTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sourceType");
            int partsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parts");
            ArrayList<PartRequest> arrayList = new ArrayList();
            while (statement.step()) {
                String bundleIdentifier = statement.getText(bundleIdentifierIndex);
                // A NULL name is handed to the converter as null, and a null converter result
                // stops the whole read with IllegalStateException; description below is handled
                // the same way.
                LocalizedString name = Converters.toLocalizedString(statement.isNull(nameIndex) ? null : statement.getText(nameIndex));
                if (name == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                }
                String version = statement.getText(versionIndex);
                String iconPath = statement.getText(iconIndex);
                LocalizedString description = Converters.toLocalizedString(statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex));
                if (description == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                }
                String filename = statement.getText(filenameIndex);
                // Unlike in the manifest table, checksum here is read with getText directly,
                // without a NULL check.
                String checksum = statement.getText(checksumIndex);
                String orientation = statement.isNull(orientationIndex) ? null : statement.getText(orientationIndex);
                // The stored code is narrowed from long to int before mapping: 1 gives OFFICIAL, 3
                // gives THIRD_PARTY, and NULL or a code such as 2 gives a null sourceType, whereas
                // EntityInsertionAdapter throws on an unmapped value when writing.
                Integer sourceTypeValue = statement.isNull(sourceTypeIndex) ? null : Integer.valueOf((int) statement.getLong(sourceTypeIndex));
                // 1 = official, 3 = third party, anything else unknown
                WebAppSource sourceType = sourceTypeValue == null || sourceTypeValue.intValue() != 1
                        ? sourceTypeValue == null || sourceTypeValue.intValue() != 3 ? null : WebAppSource.THIRD_PARTY
                        : WebAppSource.OFFICIAL;
                // A null parts column is passed to parseSources as null, not as an empty
                // string.
                List<DownloadSource> parts = DeviceIdProvider.parseSources(statement.isNull(partsIndex) ? null : statement.getText(partsIndex));
                arrayList.add(new PartRequest(bundleIdentifier, name, version, iconPath, description, filename, checksum, orientation, sourceType, parts));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }
}
