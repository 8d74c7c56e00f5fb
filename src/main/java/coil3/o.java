/*
 * Wraps one final value; since equals is not overridden, map lookups match by instance.
 */
package coil3;

public final class o {

    public static final n_2 Companion = new n_2();

    public final Object a;

    public o(Object value) {
      this.a = value;
    }

}
