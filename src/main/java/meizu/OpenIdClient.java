/*
 * Checks whether the device has a particular open-id content provider and turns a query cursor
 * into a result. One shared instance caches the support answer: isSupported fills it, and
 * clearSupport empties it so the next call asks the package manager again.
 */
package meizu;

import android.content.Context;
import android.database.Cursor;

/** Flyme's open-id provider (content://com.meizu.flyme.openidsdk/): whether it is there, and its rows. */
public final class OpenIdClient {
    private static final OpenIdClient INSTANCE = new OpenIdClient();
    public final Object oaid = new CachedValue("oaid");
    private Boolean supported;

    public static OpenIdClient getInstance() {
        return INSTANCE;
    }

    /** Whether the provider is installed; asked once, again when force is set. */
    public boolean isSupported(Context context, boolean force) {
        if (supported == null || force) {
            supported = context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
        }
        return supported;
    }

    public void clearSupport(Context context) {
        supported = null;
    }

    public static QueryResult readResult(Cursor cursor) {
        QueryResult result = new QueryResult();
        // Only the first row is read, and an empty cursor leaves the defaults: a null value and a
        // zero code and expiry.
        if (cursor.moveToFirst()) {
            // getColumnIndex gives -1 for a missing column, so each field is read only when its
            // column exists.
            int value = cursor.getColumnIndex("value");
            int code = cursor.getColumnIndex("code");
            int expired = cursor.getColumnIndex("expired");
            if (value >= 0) result.value = cursor.getString(value);
            if (code >= 0) result.code = cursor.getInt(code);
            if (expired >= 0) result.expiresAt = cursor.getLong(expired);
        }
        return result;
    }
}
