/*
 * Empty type; HeadlessWebView creates its single instance in a static block and exposes it as
 * Companion.
 */
package com.zalledex.beebook.jscore;

public final class HeadlessWebViewCompanion {
}
