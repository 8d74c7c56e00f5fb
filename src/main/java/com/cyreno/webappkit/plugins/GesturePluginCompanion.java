/*
 * Declares no members; an instance carries no state or behaviour.
 */
package com.cyreno.webappkit.plugins;

public final class GesturePluginCompanion {}
