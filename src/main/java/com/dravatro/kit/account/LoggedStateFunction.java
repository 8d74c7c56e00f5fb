/*
 * Zero-argument function the bridge calls for an immediate account answer: kind 0 gives a
 * logged-in boolean and any other kind gives AccountManager's user info.
 */
package com.dravatro.kit.account;

import com.cyreno.networking.interceptor.login.AccountManager;

import kotlin.jvm.functions.Function0;

public final class LoggedStateFunction implements Function0 {
   public final int kind;
   public final AccountPlugin plugin;

   public LoggedStateFunction(AccountPlugin plugin, int kind) {
      this.kind = kind;
      this.plugin = plugin;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Logged in when either token is present
            return AccountManager.INSTANCE.getUserToken() != null || AccountManager.INSTANCE.getAccountToken() != null;
         default:
            // Reads the stored user info at call time without waiting on any coroutine.
            return AccountManager.INSTANCE.getUserInfo();
      }
   }
}
