/*
 * Two shared o keys: one wraps the integer 4, the other coil3.decode.t_2.a.
 */
package coil3;

public abstract class t_2 {

    public static final o a = new o(4);
    public static final o b = new o(coil3.decode.t_2.a);

}
