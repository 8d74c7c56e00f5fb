/*
 * Holds a raw binder and hands it back as this interface's binder.
 */
package app.openid;

import android.os.IBinder;

public final class RemoteProxy implements IdInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

}
