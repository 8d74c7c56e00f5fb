package com.dravatro.kit.account.domestic;

import com.dravatro.kit.account.AccountMarker;
import com.dravatro.kit.account.OauthTokenRequestCoroutine;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import logging.ErrorLogger;

import wechat.WeChatApiHolder;

public final class WeChatLogin implements AccountMarker {
   public static final WeChatLogin INSTANCE;
   public static final AtomicReference pendingCallback;

   static {
      WeChatLogin login = new WeChatLogin();
      INSTANCE = login;
      // pendingCallback starts out holding null.
      pendingCallback = new AtomicReference<>(null);
   }

   public final Object login(OauthTokenRequestCoroutine completion) {
      IWXAPI api = WeChatApiHolder.getApi();
      if (api.isWXAppInstalled()) {
         // A fresh random state for every login attempt, passed to WeChatAuthRoutine.
         String state = UUID.randomUUID().toString();
         // the WeChat authorization is bounded to two minutes
         return kotlinx.coroutines.c2_2.b(120000L, new WeChatAuthRoutine(state, api, null), completion);
      } else {
         // Without the WeChat app no request starts, and the caller gets null after the error is
         // logged.
         ErrorLogger.logError("WeChat app is not installed");
         return null;
      }
   }
}
