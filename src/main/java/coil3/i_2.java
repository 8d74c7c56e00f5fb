/*
 * Empty class with one shared instance, used as j_2's Companion.
 */
package coil3;

public final class i_2 {

    public static final i_2 a = new i_2();

}
