/*
 * Builds a loader from a Context: the builder's extras map gets the e0_2 key set to Unit, then the
 * builder's l() produces the result.
 */
package coil3;

import android.content.Context;

import base.Unit;

import java.util.Map;

public abstract class d0_2 {

    public static z_2 a(Context context) {
        androidx.compose.ui.autofill.a_2 builder = new androidx.compose.ui.autofill.a_2(context);
        l_2 extras = (l_2) builder.d;
        Unit value = Unit.INSTANCE;
        extras.getClass();
        o key = e0_2.a;
        Map entries = extras.a;
        if (value != null) {
            entries.put(key, value);
        } else {
            entries.remove(key);
        }
        return builder.l();
    }
}
