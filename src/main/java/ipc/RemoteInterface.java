package ipc;

import android.os.IInterface;

/**
 * Binder interface that RemoteServiceProxy and ServiceStub implement.
 */
public interface RemoteInterface extends IInterface {
}
