/*
 * Keeps the resumable state of a WeChatLoginHandler.performLogin call: a label, the last resumed
 * result and two saved parameter slots.
 */
package com.dravatro.kit.account.domestic;

import continuation.Continuation;
import app.lambda.ContinuationBaseImpl;

public final class LoginContinuation extends ContinuationBaseImpl {
   int label;
   Object result;
   Object savedParam0;
   Object savedParam1;
   final WeChatLoginHandler this$0;

   public LoginContinuation(WeChatLoginHandler handler, Continuation completion) {
      super(completion);
      this.this$0 = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label and keeps its other bits, then re-enters performLogin with a
      // null first argument and this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.performLogin(null, this);
   }
}
