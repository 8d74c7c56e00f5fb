/*
 * Declares an empty final class with no fields, methods or constructor of its own.
 */
package com.cyreno.webappkit.plugins;

public final class PluginHolder {}
