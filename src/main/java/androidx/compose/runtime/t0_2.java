/*
 * Exposes one shared s0_2 instance through the static Companion field.
 */
package androidx.compose.runtime;

public abstract class t0_2 {
    public static final s0_2 Companion = new s0_2();
}
