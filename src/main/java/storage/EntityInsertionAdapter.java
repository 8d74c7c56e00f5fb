/*
 * Binds entity objects into Room INSERT OR REPLACE statements for three tables, chosen by an op
 * code fixed at construction: 0 writes KeyValueEntity rows, 1 writes PartRequest objects into
 * WebApp, and any other value writes WebAppManifest rows. createQuery and bind must agree on the
 * op, because bind's placeholder indexes follow the column list of the matching query. Nullable
 * fields are bound as SQL NULL, and the localized name and description go through
 * Converters.encode first.
 */
package storage;

import androidx.room.EntityInsertAdapter;
import converters.Converters;
import entity.DownloadSource;
import entity.KeyValueEntity;
import entity.PartRequest;
import entity.WebAppSource;
import entity.WebAppManifest;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

public final class EntityInsertionAdapter extends EntityInsertAdapter<Object> {
    /**
     * Selects both the SQL text and the binding branch; KeyValueStore passes 0, WebAppStore 1 and
     * WebAppManifestStore 2.
     */
    public final int op;

    /**
     * The first argument is not stored; only i affects behavior.
     */
    public EntityInsertionAdapter(Object obj, int i) {
        super();
        this.op = i;
    }

    @Override
    protected final String createQuery() {
        // With OR REPLACE, a row that conflicts on a key or unique constraint is deleted and the
        // new row written, so inserting the same identifier again overwrites it instead of
        // failing.
        switch (this.op) {
            case 0:
                return "INSERT OR REPLACE INTO `KeyValueEntity` (`id`,`namespace`,`value`) VALUES (?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `WebApp` (`bundleIdentifier`,`name`,`version`,`icon`,`description`,`filename`,`checksum`,`orientation`,`sourceType`,`parts`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `WebAppManifest` (`bundleIdentifier`,`name`,`version`,`icon`,`description`,`checksum`,`orientation`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        // obj is cast to the type expected for op, so passing another entity type throws
        // ClassCastException.
        switch (this.op) {
            case 0:
                KeyValueEntity value = (KeyValueEntity) obj;
                String str = value.key.id;
                if (str == null) {
                    statement.bindNull((int) 1);
                } else {
                    statement.bindText(1, str);
                }
                statement.bindText(2, value.namespace);
                statement.bindText(3, value.value);
                return;
            case 1:
                PartRequest entity = (PartRequest) obj;
                statement.bindText(1, entity.bundleIdentifier);
                // A null result from Converters.encode becomes NULL in column 2 instead of text.
                String _tmp = Converters.encode(entity.name);
                if (_tmp == null) {
                    statement.bindNull((int) 2);
                } else {
                    statement.bindText(2, _tmp);
                }
                statement.bindText(3, entity.version);
                statement.bindText(4, entity.icon);
                String _tmp_1 = Converters.encode(entity.description);
                if (_tmp_1 == null) {
                    statement.bindNull((int) 5);
                } else {
                    statement.bindText(5, _tmp_1);
                }
                statement.bindText(6, entity.filename);
                statement.bindText(7, entity.checksum);
                String _tmp_2 = entity.orientation;
                if (_tmp_2 == null) {
                    statement.bindNull((int) 8);
                } else {
                    statement.bindText(8, _tmp_2);
                }
                WebAppSource partSourceType = entity.sourceType;
                String json = null;
                // Shifts the ordinal by one so a null sourceType gives -1 and then NULL; ordinal 0
                // becomes 1 and is stored as 1, ordinal 1 becomes 2 and is stored as 3, the two
                // codes WebAppStore.readAll maps to OFFICIAL and THIRD_PARTY.
                int iOrdinal = partSourceType == null ? -1 : partSourceType.ordinal() + 1;
                Integer num2;
                if (iOrdinal != -1) {
                    if (iOrdinal != 1) {
                        if (iOrdinal != 2) {
                            // Any other mapping value throws here, before columns 9 and 10 are
                            // bound.
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        num2 = 3;
                    } else {
                        num2 = 1;
                    }
                } else {
                    num2 = null;
                }
                if (num2 == null) {
                    statement.bindNull((int) 9);
                } else {
                    statement.bindLong(9, num2.intValue());
                }
                // parts is serialized only when present; a null list leaves json null, so column
                // 10 gets NULL.
                List<DownloadSource> list = entity.parts;
                if (list != null) {
                    json = Converters.encodeParts(list);
                }
                if (json == null) {
                    statement.bindNull((int) 10);
                    return;
                } else {
                    statement.bindText(10, json);
                    return;
                }
            default:
                // Manifest rows have no filename, sourceType or parts columns, so placeholders
                // stop at 7, and here checksum as well as orientation may be bound as NULL.
                WebAppManifest entity2 = (WebAppManifest) obj;
                statement.bindText(1, entity2.bundleIdentifier);
                String _tmp3 = Converters.encode(entity2.name);
                if (_tmp3 == null) {
                    statement.bindNull((int) 2);
                } else {
                    statement.bindText(2, _tmp3);
                }
                statement.bindText(3, entity2.version);
                statement.bindText(4, entity2.icon);
                String _tmp_4 = Converters.encode(entity2.description);
                if (_tmp_4 == null) {
                    statement.bindNull((int) 5);
                } else {
                    statement.bindText(5, _tmp_4);
                }
                String _tmp_5 = entity2.checksum;
                if (_tmp_5 == null) {
                    statement.bindNull((int) 6);
                } else {
                    statement.bindText(6, _tmp_5);
                }
                String _tmp_6 = entity2.orientation;
                if (_tmp_6 == null) {
                    statement.bindNull((int) 7);
                    return;
                } else {
                    statement.bindText(7, _tmp_6);
                    return;
                }
        }
    }
}
