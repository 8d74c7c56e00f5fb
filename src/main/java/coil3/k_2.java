/*
 * Abstract base holding a shared h Companion and one g_2 instance.
 */
package coil3;

public abstract class k_2 {

    public static final h Companion = new h();
    public static final g_2 a = new g_2();

}
