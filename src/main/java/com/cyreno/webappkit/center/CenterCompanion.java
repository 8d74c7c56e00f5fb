/*
 * Empty final class with no members; WebAppPartDownloader.Companion holds an instance of it.
 */
package com.cyreno.webappkit.center;

public final class CenterCompanion {
}
