package app.openid;

import android.os.IInterface;

/**
 * Binder interface of the OpenID service (com.heytap.openid.IOpenID); RemoteProxy and RemoteStub implement it.
 */
public interface IdInterface extends IInterface {
}
