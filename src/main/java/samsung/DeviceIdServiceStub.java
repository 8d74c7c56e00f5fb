/*
 * Wraps a service binder as a DeviceIdService whose one method sends a single transaction and
 * reads the string reply.
 */
package samsung;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DeviceIdServiceStub {
    private static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

    /** The caller side of the service's binder: call 1 answers the OAID. Null for a null binder. */
    public static DeviceIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return () -> {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                binder.transact(1, data, reply, 0);
                // Rethrows an exception that the service wrote into the reply, before the string
                // is read.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        };
    }
}
