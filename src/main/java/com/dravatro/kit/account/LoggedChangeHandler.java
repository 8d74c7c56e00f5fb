/*
 * Starts a flow-observing coroutine each time JavaScript subscribes, handing it the plugin and the
 * JS callback this handler was invoked with. The coroutine runs in the view's coroutine scope, so
 * cancelling that scope stops it. Kind 0 runs ObserveFirstFlowCoroutine and any other kind runs
 * ObserveSecondFlowCoroutine.
 */
package com.dravatro.kit.account;

import com.cyreno.webappkit.views.WebAppView;

import bridge.model.JsCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoggedChangeHandler implements Function1 {
   public final int kind;
   public final WebAppView view;
   public final AccountPlugin plugin;

   public LoggedChangeHandler(WebAppView view, AccountPlugin plugin, int kind) {
      this.kind = kind;
      this.view = view;
      this.plugin = plugin;
   }

   @Override
   public final Object invoke(Object value) {
      // A non-JsCallback argument throws ClassCastException here, before any coroutine starts.
      JsCallback callback = (JsCallback)value;
      switch (this.kind) {
         case 0:
            BuildersKt.launch(this.view.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ObserveFirstFlowCoroutineKt.ObserveFirstFlowCoroutine(this.plugin, callback, (Continuation) cont));
            return Unit.INSTANCE;
         default:
            BuildersKt.launch(this.view.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ObserveSecondFlowCoroutineKt.ObserveSecondFlowCoroutine(this.plugin, callback, (Continuation) cont));
            return Unit.INSTANCE;
      }
   }
}
