package identifier;

import android.database.ContentObserver;
import android.os.Handler;

import app.deviceid.DeviceIdProvider;

/** Watches the vivo id provider for idType and asks again when the id changes. */
public final class OaidObserver extends ContentObserver {
    public final int kind;
    public DeviceIdProvider helper;
    public int idType;

    public OaidObserver(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (helper != null) {
            DeviceIdProvider.queryId(idType);
        }
    }
}
