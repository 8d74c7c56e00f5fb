/*
 * Hands an Android service binding to a waiting thread. On connect it passes the IBinder to the
 * IdBinderResolver, stores what comes back in binderHolder and opens the CountDownLatch. A
 * disconnect also opens the latch but stores no new object.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class ServiceConnectionLatch implements ServiceConnection {
    public final CountDownLatch latch;
    public final IdBinderResolver resolver;
    public Object binderHolder;

    public ServiceConnectionLatch(CountDownLatch latch, IdBinderResolver resolver) {
        this.latch = latch;
        this.resolver = resolver;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
    }
    @Override
    public final void onNullBinding(ComponentName name) {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder iBinder) {
        String classNameString = Objects.toString(name);
        CountDownLatch latch = this.latch;
        try {
            this.binderHolder = this.resolver.asInterface(iBinder);
        } catch (Throwable ee) {
            ee.getMessage();
        } finally {
            // Counting down in finally frees the waiter even if asInterface throws, which leaves
            // binderHolder unchanged; the latch makes the stored value visible to a thread
            // returning from await.
            try {
                latch.countDown();
            } catch (Exception eee) {
                eee.getMessage();
            }
        }
    }
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        String name2 = Objects.toString(name);
        try {
            this.latch.countDown();
        } catch (Exception ee) {
            ee.getMessage();
        }
    }
}
