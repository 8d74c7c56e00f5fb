/*
 * Declares an empty final class with no fields or methods, so it carries no behavior.
 */
package com.cyreno.atom.storage;

public final class WebAppStorageHolder {
}
