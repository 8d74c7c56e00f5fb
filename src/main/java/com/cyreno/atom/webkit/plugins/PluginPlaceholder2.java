package com.cyreno.atom.webkit.plugins;

/**
 * Has no fields or methods, so instances carry no state.
 */
public final class PluginPlaceholder2 {}
