/*
 * Extends d_2. C and u each wrap their observers, tagged 0 in r_2, pass the wrapper to s_2.e and
 * cast what comes back. c runs o while holding the lock object s_2.c, and m hands s_2.a to s_2.e.
 * w always throws, pointing callers to Snapshot.advanceGlobalSnapshot instead.
 */
package androidx.compose.runtime.snapshots;

import androidx.compose.runtime.a1_2;

import functions.Callback1;

import app.parcel.AdapterFactories;

import app.util.CommonUtils;

public final class c_2 extends d_2 {
    @Override
    public final d_2 C(Callback1 readObserver, Callback1 writeObserver) {
        a1_2 observers = new a1_2(1, readObserver, writeObserver);
        return (d_2) s_2.e(new r_2(observers, 0));
    }

    @Override
    public final void c() {
        // Holding s_2.c keeps o from running alongside other code that synchronizes on the same
        // object.
        synchronized (s_2.c) {
            o();
        }
    }

    @Override
    public final void k() {
        CommonUtils.preventInstantiation();
        throw null;
    }

    @Override
    public final void l() {
        CommonUtils.preventInstantiation();
        throw null;
    }

    @Override
    public final void m() {
        s_2.e(s_2.a);
    }

    @Override
    public final j_2 u(Callback1 observer) {
        b_2 wrappedObserver = new b_2(observer, 0);
        return (g_2) s_2.e(new r_2(wrappedObserver, 0));
    }

    @Override
    public final AdapterFactories w() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    /**
     * Forwards all four arguments to d_2 unchanged.
     */
    public c_2(long id, p_2 invalid, Callback1 readObserver, Callback1 writeObserver) {
        super(id, invalid, readObserver, writeObserver);
    }
}
