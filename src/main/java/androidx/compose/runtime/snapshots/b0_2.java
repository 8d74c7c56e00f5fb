/*
 * Declares an empty final class with no fields or methods of its own.
 */
package androidx.compose.runtime.snapshots;

public final class b0_2 {}
