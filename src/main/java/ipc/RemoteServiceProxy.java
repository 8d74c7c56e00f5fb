/*
 * Holds a binder in a public field and returns it from asBinder; it is null until assigned.
 */
package ipc;

import android.os.IBinder;

public final class RemoteServiceProxy implements RemoteInterface {
  public IBinder remote;

  public RemoteServiceProxy() {}

  @Override // ipc.RemoteInterface
  public final IBinder asBinder() {
    return this.remote;
  }
}
