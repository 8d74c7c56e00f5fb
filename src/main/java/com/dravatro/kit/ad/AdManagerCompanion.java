/*
 * An empty companion holder for AdManager that declares no members.
 */
package com.dravatro.kit.ad;

public final class AdManagerCompanion {
}
