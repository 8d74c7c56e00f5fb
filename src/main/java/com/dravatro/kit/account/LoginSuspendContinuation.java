/*
 * Carries a suspended SmsLoginService.handle call across resumption. Its fields keep the resume
 * result, a label and two saved arguments, and invokeSuspend re-enters handle with a null first
 * argument and this continuation.
 */
package com.dravatro.kit.account;

import coroutines.Continuation;
import app.lambda.ContinuationBaseImpl;

public final class LoginSuspendContinuation extends ContinuationBaseImpl {
   Object result;
   int label;
   Object firstArg;
   Object secondArg;
   final SmsLoginService owner;

   public LoginSuspendContinuation(SmsLoginService owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed
      label |= Integer.MIN_VALUE;
      return this.owner.handle(null, this);
   }
}
