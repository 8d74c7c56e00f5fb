/*
 * Abstract Binder base implementing RemoteInterface, with a FIRST_CALL constant of 0.
 */
package ipc;

import android.os.Binder;

public abstract class ServiceStub extends Binder implements RemoteInterface {
  public static final int FIRST_CALL = 0;

  public ServiceStub() {}
}
