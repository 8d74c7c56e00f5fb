package com.cyreno.webappkit

import kotlin.jvm.internal.Ref
import theme.ThemeCenter

class MainFrameObserverJob(private val owner: WebAppFragment) {

    /**
     * Theme changes reach a mode-0 collector, which recolours the background.
     */
    suspend fun run() {

        ThemeCenter.changes.collect(kotlinx.coroutines.flow.m_2(Ref.IntRef(), WebAppFlowCollector(owner, 0)))
    }

}
