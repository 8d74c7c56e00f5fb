package samsung;

import android.os.RemoteException;

/** Samsung's device id service (com.samsung.android.deviceidservice.IDeviceIdService). */
public interface DeviceIdService {
    String getOaid() throws RemoteException;
}
