/*
 * Abstract binder base for the same interface, defining a transaction code constant of 0.
 */
package app.openid;

import android.os.Binder;

public abstract class RemoteStub extends Binder implements IdInterface {

    public static final int TRANSACTION_code = 0;

}
