/*
 * Empty final class with no members beyond the implicit default constructor.
 */
package com.cyreno.atom.webkit.registry;

public final class RegistryHelper {
}
