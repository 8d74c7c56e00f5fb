package com.dravatro.kit.account

interface AccountRequestHandler {
   /**
    * Takes a string value; suspends until the login it starts has an answer.
    */
   suspend fun handle(value: String): Any?
}
