package com.cyreno.webappkit;

import app.dispatch.g0_2;

import java.util.LinkedHashMap;

import kotlinx.coroutines.flow.z0_2;

public final class WebAppRegistry {

    public static final WebAppRegistry INSTANCE = new WebAppRegistry();
    /**
     * Keeps insertion order. It is not synchronized, so use from several threads needs outside
     * locking.
     */
    public static final LinkedHashMap webAppMap = new LinkedHashMap<>();
    public static final z0_2 webAppsState = kotlinx.coroutines.flow.i_2.b(g0_2.INSTANCE);
}
