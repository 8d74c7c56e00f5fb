/*
 * Turns an IBinder into a holder object, then queries it remotely, which may throw
 * RemoteException.
 */
package app.oaid;

import android.os.IBinder;
import android.os.RemoteException;

public interface IdBinderResolver {
   Object asInterface(IBinder iBinder);
   Object callRemote(Object binderHolder) throws RemoteException;
}
