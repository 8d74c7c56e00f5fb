/*
 * Starts a WeChat authorization through the IWXAPI from WeChatApiHolder if the WeChat app is
 * installed, and waits at most 120000 ms for WeChatAuthRoutine.requestAuthCode. If the app is
 * missing, it reports a failure through ErrorLogger and returns null. INSTANCE is the one shared
 * object, and pendingCallback is a static slot that starts at null.
 */
package com.dravatro.kit.account.domestic;

import com.dravatro.kit.account.AccountMarker;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.logging.ErrorLogger;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.TimeoutKt;

import wechat.WeChatApiHolder;

public final class WeChatLogin implements AccountMarker {
   public static final WeChatLogin INSTANCE;
   public static final AtomicReference<PendingAuth> pendingCallback;

   static {
      WeChatLogin login = new WeChatLogin();
      INSTANCE = login;
      pendingCallback = new AtomicReference<>(null);
   }

   @Override
   public final Object login(Continuation completion) {
      IWXAPI api = WeChatApiHolder.getApi();
      if (api.isWXAppInstalled()) {
         // Each request gets a fresh random UUID as its state string.
         String state = UUID.randomUUID().toString();
         // the WeChat authorization is bounded to two minutes
         return TimeoutKt.withTimeout(120000L, (scope, cont) -> WeChatAuthRoutine.INSTANCE.requestAuthCode(state, api, cont), completion);
      } else {
         ErrorLogger.fail("WeChat app is not installed");
         return null;
      }
   }
}
