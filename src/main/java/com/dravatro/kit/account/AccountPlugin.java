/*
 * Exposes account operations to JavaScript by registering named bridge entries, all prefixed
 * tw.account., on the bridge JsBridges returns for a web app view. Each entry pairs a Kotlin
 * function with a serializer for the JS arguments. Synchronous reads go through
 * LoggedStateFunction and subscriptions through LoggedChangeHandler coroutines. Login, OAuth,
 * logout and user info refresh go through coroutine helpers. Nothing is registered for a view
 * until attach runs for it.
 */
package com.dravatro.kit.account;

import app.webbridge.JsBridges;

import androidx.compose.runtime.a1_2;

import com.cyreno.networking.interceptor.login.AccountManager;
import com.cyreno.webappkit.views.WebAppView;

import androidx.compose.runtime.snapshots.CallbackInvoker;
import bridge.model.Args1;
import bridge.model.Args3;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import bridge.model.JsRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.Unit;
import app.localization.ServiceFactory;
import app.webplugin.WebAppPluginProvider;
import app.webbridge.WebViewBridge2;

public final class AccountPlugin implements WebAppPluginProvider {
   public static final AccountPluginCompanion Companion = new AccountPluginCompanion();
   /**
    * Same singleton that LoggedStateFunction reads through AccountManager.INSTANCE, so both see
    * one login state.
    */
   public final AccountManager accountManager = AccountManager.INSTANCE;

   // Registers the account bridge methods on the web view
   @Override
   public final void attach(WebAppView view) {
      // Kind 0 answers isLogged with a boolean computed from the two tokens at call time.
      LoggedStateFunction isLoggedFunction = new LoggedStateFunction(this, 0);
      WebViewBridge2 isLoggedBridge = JsBridges.getJsBridge(view);
      a1_2 isLoggedHandler = new a1_2(12, isLoggedBridge, isLoggedFunction);
      Args1.Companion args1 = Args1.Companion;
      JsCallbackCompanion callbacks = JsCallback.Companion;
      // The argument serializer covers only the JS callback, since isLogged takes no input from
      // the page.
      isLoggedBridge.registerAsyncPlugin("tw.account.isLogged", isLoggedHandler, args1.serializer(callbacks.serializer()), 0);
      LoggedChangeHandler observeLogged = new LoggedChangeHandler(view, this, 0);
      // Kind 0 launches ObserveFirstFlowCoroutine, and each JS subscription starts its own
      // coroutine.
      JsBridges.getJsBridge(view).registerPlugin("tw.account.observeLogged", new CallbackInvoker(observeLogged, 3), args1.serializer(callbacks.serializer()), 1);
      LoggedChangeHandler observeUserInfo = new LoggedChangeHandler(view, this, 1);
      // Kind 1 launches ObserveSecondFlowCoroutine instead.
      JsBridges.getJsBridge(view).registerPlugin("tw.account.observeUserInfo", new CallbackInvoker(observeUserInfo, 4), args1.serializer(callbacks.serializer()), 1);
      // The casts assume the order of the Args3 serializers below, LoginType first and String
      // second, so changing one without the other breaks the casts.
      Function3 login = (type, argument, cont) -> LoginByTypeCoroutineKt.LoginByTypeCoroutine((LoginType) type, (String) argument, (kotlin.coroutines.Continuation) cont);
      WebViewBridge2 loginBridge = JsBridges.getJsBridge(view);
      loginBridge.registerAsyncPlugin("tw.account.login", new a1_2(13, loginBridge, login), Args3.Companion.serializer(LoginType.Companion.serializer(), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), callbacks.serializer()), 2);
      // Captures the view for the OAuth request coroutine, so only the provider comes from JS.
      Function2 oauth = (provider, cont) -> OauthTokenRequestCoroutineKt.OauthTokenRequestCoroutine((OauthType) provider, view, (kotlin.coroutines.Continuation) cont);
      WebViewBridge2 oauthBridge = JsBridges.getJsBridge(view);
      oauthBridge.registerAsyncPlugin("tw.account.oauth", new a1_2(14, oauthBridge, oauth), JsRequest.Companion.serializer(OauthType.Companion.serializer(), callbacks.serializer()), 1);
      // Ignores its continuation and calls ClearSessionCoroutine with the plugin as a plain call,
      // returning Unit after it returns.
      Function1 logout = cont -> {
         ClearSessionCoroutineKt.ClearSessionCoroutine(this);
         return Unit.INSTANCE;
      };
      WebViewBridge2 logoutBridge = JsBridges.getJsBridge(view);
      logoutBridge.registerAsyncPlugin("tw.account.logout", new a1_2(15, logoutBridge, logout), args1.serializer(callbacks.serializer()), 0);
      // Kind 1 returns AccountManager's current user info for getUserInfo.
      LoggedStateFunction userInfoFunction = new LoggedStateFunction(this, 1);
      WebViewBridge2 userInfoBridge = JsBridges.getJsBridge(view);
      userInfoBridge.registerAsyncPlugin("tw.account.getUserInfo", new a1_2(16, userInfoBridge, userInfoFunction), args1.serializer(callbacks.serializer()), 0);
      // Passes the bridge continuation through, so FetchAccountCoroutine may suspend before the JS
      // call gets its result.
      Function1 updateUserInfo = cont -> FetchAccountCoroutineKt.FetchAccountCoroutine(this, (kotlin.coroutines.Continuation) cont);
      WebViewBridge2 updateBridge = JsBridges.getJsBridge(view);
      updateBridge.registerAsyncPlugin("tw.account.updateUserInfo", new a1_2(17, updateBridge, updateUserInfo), args1.serializer(callbacks.serializer()), 0);
      // Uses registerHandler with a ServiceFactory object and no argument serializer, unlike every
      // other entry here.
      ServiceFactory phoneAuthorization = new ServiceFactory(29);
      JsBridges.getJsBridge(view).registerHandler("tw.account.phoneAuthorization", phoneAuthorization);
   }
}
