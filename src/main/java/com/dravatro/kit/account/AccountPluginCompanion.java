/*
 * Empty class backing AccountPlugin.Companion; it declares no members.
 */
package com.dravatro.kit.account;

public final class AccountPluginCompanion {
}
