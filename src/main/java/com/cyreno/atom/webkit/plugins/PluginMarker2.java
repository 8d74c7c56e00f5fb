package com.cyreno.atom.webkit.plugins;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface PluginMarker2 {}
