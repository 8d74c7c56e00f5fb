/*
 * Empty class; k_2 holds one instance in its Companion field.
 */
package coil3;

public final class h {

}
