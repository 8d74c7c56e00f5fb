/*
 * Shared static state for active web apps: a LinkedHashMap keyed by string that keeps insertion
 * order, and a MutableStateFlow of the app list that starts empty. Changing one does not update
 * the other.
 */
package com.cyreno.webappkit;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WebAppRegistry {

    public static final WebAppRegistry INSTANCE = new WebAppRegistry();
    public static final LinkedHashMap<String, ActiveWebApp> webAppMap = new LinkedHashMap<>();
    public static final MutableStateFlow<List<ActiveWebApp>> webAppsState = StateFlowKt.MutableStateFlow(CollectionsKt.<ActiveWebApp>emptyList());
}
