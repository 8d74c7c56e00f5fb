/*
 * Zero-argument function that passes its stored decode factory to g0_2.r. Both index branches make
 * the same call, so the index does not change the result.
 */
package coil3;

import com.bytedance.sdk.openadsdk.g0_2;

import functions.Action0;

public final class c_2 implements Action0 {

    public final int a;
    public final coil3.decode.m_2 b;

    public c_2(coil3.decode.m_2 factory, int index) {
        this.a = index;
        this.b = factory;
    }

    @Override
    public final Object invoke() {
        if (this.a != 0) {
            return g0_2.r(this.b);
        } else {
            return g0_2.r(this.b);
        }
    }

}
