package com.dravatro.kit.account;

import app.lambda.ContinuationBaseImpl;

public interface AccountRequestHandler {
   /**
    * Takes a string value and a continuation that carries the resume state.
    */
   Object handle(String value, ContinuationBaseImpl continuation);
}
