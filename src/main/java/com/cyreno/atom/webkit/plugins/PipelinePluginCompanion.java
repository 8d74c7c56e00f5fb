/*
 * Empty holder with no state or members, used as PipelinePlugin.Companion.
 */
package com.cyreno.atom.webkit.plugins;

public final class PipelinePluginCompanion {
}
