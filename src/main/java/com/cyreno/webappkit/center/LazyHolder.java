/*
 * Holds one instance in INSTANCE, created when the class initializes; it has no other members.
 */
package com.cyreno.webappkit.center;

public final class LazyHolder {
    public static final LazyHolder INSTANCE = new LazyHolder();
}
