package app.oaid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.room.h0_2;

import provider.IdProvider;

/**
 * Each instance plays one role chosen by type, and value holds that role's object: 3 a
 * ContentInfo.Builder, 4 a ContentInfo, 6 an InsetsControllerCompat, 8 a ContentDelegate; the
 * binder methods treat 0 one way and every other type another. Methods cast value without checking
 * type, so a call meant for another role throws ClassCastException. The Meizu OAID reader (its
 * IdProvider role, value a VendorCheckTask) is here; the other roles are in MultiTypeWrapper.2.java.
 */
public class MultiTypeWrapper implements IdProvider {
    public final int type;
    public Object value;

    public MultiTypeWrapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public h0_2 getIdFromProvider(Context context) {
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = null;
        h0_2 infoModel = null;
        String str = null;
        try {
            c = contentResolver.query(uri, null, null, new String[]{"oaid"}, null);
            // A null cursor returns null, as does any exception caught below.
            if (c == null) {
                if (c != null) {
                    c.close();
                }
                return null;
            }
            h0_2 infoModel1 = new h0_2();
            if (!c.isClosed()) {
                // moveToFirst's result is not checked; on an empty cursor getString throws, and
                // the catch makes the method return null.
                c.moveToFirst();
                int columnIndex = c.getColumnIndex("value");
                // Without a "value" column the result is still returned, holding a null string.
                if (columnIndex >= 0) {
                    str = c.getString(columnIndex);
                }
            }
            infoModel = infoModel1;
            infoModel.a = str;
            return infoModel;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    @Override
    public boolean isSupported(Context context) {
        // A null context reports unsupported without running the check.
        if (context == null) {
            return false;
        }
        return (boolean)((VendorCheckTask) value).call(context);
    }
}
