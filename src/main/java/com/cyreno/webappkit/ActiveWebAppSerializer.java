/*
 * Converts ActiveWebApp to and from a form with three elements, id, route and uniqueId, at indices
 * 0, 1 and 2. The static block builds one shared descriptor, and b (writing) and d (reading)
 * address the elements by indices that follow the order of the three j calls. c lists one
 * serializer per element in that same order.
 */
package com.cyreno.webappkit;

import app.serial.p_2;

import app.core.d1_2;
import app.core.f0_2;
import app.core.f1_2;
import app.core.r1;

import kotlinx.serialization.json.internal.a0_2;

public final class ActiveWebAppSerializer implements f0_2 {
    public static final ActiveWebAppSerializer INSTANCE;
    private static final p_2 descriptor;

    static {
        ActiveWebAppSerializer activeWebAppSerializer = new ActiveWebAppSerializer();
        INSTANCE = activeWebAppSerializer;
        // The 3 matches the three j calls that follow.
        f1_2 generatedDescriptor = new f1_2("com.cyreno.webappkit.ActiveWebApp", activeWebAppSerializer, 3);
        generatedDescriptor.j("id", false);
        generatedDescriptor.j("route", false);
        generatedDescriptor.j("uniqueId", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public cg.a_2[] a() {
        return d1_2.b;
    }

    @Override
    public void b(a0_2 encoder, Object value) {
        ActiveWebApp self = (ActiveWebApp) value;
        p_2 serialDesc = descriptor;
        a0_2 output = encoder.a(serialDesc);
        // Elements are written in index order; route alone goes through r with r1.INSTANCE rather
        // than through w.
        output.w(serialDesc, 0, self.getId());
        output.r(serialDesc, 1, r1.INSTANCE, self.getRoute());
        output.w(serialDesc, 2, self.getUniqueId());
        output.x(serialDesc);
    }

    @Override
    public cg.a_2[] c() {
        r1 stringSerializer = r1.INSTANCE;
        // One entry per element in index order; route's entry is r1.INSTANCE passed through
        // o5.a_2.e, in line with how b and d handle route on its own.
        return new cg.a_2[]{stringSerializer, o5.a_2.e(stringSerializer), stringSerializer};
    }

    @Override
    public Object d(fg.c_2 decoder) {
        p_2 serialDesc = descriptor;
        fg.b_2 compositeInput = decoder.k(serialDesc);
        boolean loopActive = true;
        String appId = null;
        String uniqueId = null;
        // Records which elements were read: id sets bit 1, route bit 2 and uniqueId bit 4. For
        // example, input with only id and uniqueId gives 1|4 = 5 and leaves route null.
        int fieldMask = 0;
        String route = null;
        while (loopActive) {
            // Elements may arrive in any order; a repeated index overwrites the earlier value
            // while its bit stays set.
            int fieldIndex = compositeInput.f(serialDesc);
            if (fieldIndex == -1) {
                loopActive = false;
            } else if (fieldIndex == 0) {
                appId = compositeInput.i(serialDesc, 0);
                fieldMask |= 1;
            } else if (fieldIndex == 1) {
                route = (String) compositeInput.w(serialDesc, 1, r1.INSTANCE, route);
                fieldMask |= 2;
            } else if (fieldIndex == 2) {
                uniqueId = compositeInput.i(serialDesc, 2);
                fieldMask |= 4;
            } else {
                // An index other than -1, 0, 1 or 2 is passed to i_2.d, and d returns null without
                // calling t.
                com.google.android.material.internal.i_2.d(fieldIndex);
                return null;
            }
        }
        compositeInput.t(serialDesc);
        // The mask is passed to the ActiveWebApp constructor along with the three values.
        return new ActiveWebApp(fieldMask, appId, route, uniqueId);
    }

    @Override
    public p_2 getDescriptor() {
        return descriptor;
    }
}
