/*
 * Shared o key, wrapping Unit, that d0_2 writes into extras.
 */
package coil3;

import base.Unit;

public abstract class e0_2 {

    public static final o a = new o(Unit.INSTANCE);
}
