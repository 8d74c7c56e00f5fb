/*
 * Singleton holding two concurrent maps, sessionCache and requestCache, with untyped Object keys
 * and values shared across the process.
 */
package com.dravatro.kit.account;

import java.util.concurrent.ConcurrentHashMap;

public final class AccountStore {
   public static final AccountStore INSTANCE = new AccountStore();
   public static final ConcurrentHashMap<Object, Object> sessionCache = new ConcurrentHashMap<>();
   public static final ConcurrentHashMap<Object, Object> requestCache = new ConcurrentHashMap<>();
}
