/*
 * Empty final class with nothing but the implicit default constructor.
 */
package com.cyreno.webappkit;

public final class WebAppHelper {
}
