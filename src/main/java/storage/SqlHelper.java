/*
 * Looks up one identifier in a vendor content provider by building a path from the type and app
 * id, then reading the value column of the first row.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Reads one id from the vivo id provider: type 0 OAID, 1 VAID, 2 AAID, 4 the OAID status. */
public final class SqlHelper {
    public Context context;

    public String query(int type, String appid) {
        String path;
        // Types other than 0, 1, 2 and 4 answer null without a query. For example, type 1 with app
        // id X queries the path VAID_X.
        switch (type) {
            case 0:
                path = "OAID";
                break;
            case 1:
                path = "VAID_" + appid;
                break;
            case 2:
                path = "AAID_" + appid;
                break;
            case 4:
                path = "OAIDSTATUS_" + appid;
                break;
            default:
                return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/" + path), null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
