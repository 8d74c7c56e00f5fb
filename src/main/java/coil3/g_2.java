/*
 * Empty concrete subclass of k_2; k_2 keeps one shared instance.
 */
package coil3;

public final class g_2 extends k_2 {

}
