/*
 * Lets a worker thread block until the bound service's binder arrives. onServiceConnected stores
 * the binder and releases a one-count latch, and getService waits on that latch and then returns
 * the stored binder.
 */
package binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/** A ServiceConnection whose getService waits for the binder; it refuses to wait on the main thread. */
public final class BlockingServiceConnection implements ServiceConnection {
    public final int kind;
    private final CountDownLatch connected = new CountDownLatch(1);
    private IBinder service;

    public BlockingServiceConnection(int kind) {
        this.kind = kind;
    }

    public IBinder getService() throws InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("BlockingServiceConnection.getService() called on main thread");
        }
        // Once counted down, the latch stays open, so every later call returns at once, even after
        // a disconnect.
        connected.await();
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.service = service;
        connected.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
