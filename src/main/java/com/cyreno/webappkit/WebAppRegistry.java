package com.cyreno.webappkit;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WebAppRegistry {

    public static final WebAppRegistry INSTANCE = new WebAppRegistry();
    /**
     * Keeps insertion order. It is not synchronized, so use from several threads needs outside
     * locking.
     */
    public static final LinkedHashMap webAppMap = new LinkedHashMap<>();
    public static final MutableStateFlow webAppsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
}
