/*
 * Keeps one process-wide ConcurrentHashMap from string keys to HeadlessWebView in a static field,
 * so every caller shares the same entries.
 */
package com.zalledex.beebook.jscore;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide concurrent registry.
 */
public final class JsCoreRegistry {
    public static final JsCoreRegistry INSTANCE = new JsCoreRegistry();
    public static final ConcurrentHashMap<String, HeadlessWebView> instances = new ConcurrentHashMap<>();
}
