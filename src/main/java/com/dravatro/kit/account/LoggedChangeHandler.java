package com.dravatro.kit.account;

import com.cyreno.webappkit.views.WebAppView;

import bridge.model.JsCallback;
import functions.Callback1;
import kotlinbase.Unit;
import kotlinx.coroutines.e0_2;

/**
 * Each call launches a coroutine in the view's scope. Kind 0 runs the first flow observer, and
 * other kinds run the second.
 */
public final class LoggedChangeHandler implements Callback1 {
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
      // The argument must be a JsCallback, or the cast throws ClassCastException.
      JsCallback callback = (JsCallback)value;
      switch (this.kind) {
         case 0:
            e0_2.r(this.view.getCoroutineScope(), null, null, new ObserveFirstFlowCoroutine(this.plugin, callback, null), 3);
            return Unit.INSTANCE;
         default:
            e0_2.r(this.view.getCoroutineScope(), null, null, new ObserveSecondFlowCoroutine(this.plugin, callback, null), 3);
            return Unit.INSTANCE;
      }
   }
}
