/*
 * Reads the OAID from the vivo content provider URI, putting the value column of the first row
 * into field a of a new h0_2; a holds null when nothing is read. Support comes from the system
 * property persist.sys.identifierid.supported, read by getSystemOaid and checked through the
 * static mode-2 VendorCheckTask.
 */
package app.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

import androidx.room.h0_2;

import provider.IdProvider;

public final class VivoOaidReader implements IdProvider {
    public static final VendorCheckTask queryExecutor = new VendorCheckTask(2);

    public VivoOaidReader() {
    }

    /**
     * SystemProperties is a hidden platform API, so any Throwable from it leaves the default "0"
     * in place.
     */
    public static String getSystemOaid() {
        String oaid = "0";
        try {
            oaid = SystemProperties.get("persist.sys.identifierid.supported", "0");
        } catch (Throwable unused) {
        }
        return oaid;
    }

    @Override
    public final h0_2 getIdFromProvider(Context context) {
        h0_2 oaid = new h0_2();
        String str = null;
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        if (uri != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                // Only the first row is read; a null or empty cursor leaves str null.
                if (cursor != null && cursor.moveToNext()) {
                    str = cursor.getString(cursor.getColumnIndex("value"));
                }
            } catch (Exception e) {
                e.getMessage();
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e2) {
                        e2.getMessage();
                    }
                }
                throw th;
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e3) {
                    e3.getMessage();
                }
            }
        }
        oaid.a = str;
        return oaid;
    }

    @Override
    public final boolean isSupported(Context context) {
        Object[] args = new Object[0];
        return (boolean) queryExecutor.call(args);
    }
}
