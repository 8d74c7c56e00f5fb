package com.cyreno.webappkit

import assembly.HandlerRegistrar
import assembly.RegistryTarget
import androidx.compose.runtime.snapshots.a_2
import com.cyreno.atom.ui.routes.MiniAppRoute
import com.cyreno.atom.ui.routes.MiniAppRouteFactory
import com.cyreno.atom.webkit.plugins.PluginMarker2
import com.cyreno.registrykit.annotation.Registry
import com.cyreno.webappkit.center.WebAppCenter
import org.koin.core.module.Module
import app.route.RouteRegistry

@Registry(kind = "kind.assembler")
class WebAppKitAssembler: HandlerRegistrar {

    /**
     * Registers the route group that the shared WebAppCenter sets up with PluginMarker2, then maps
     * MiniAppRoute to a new WebAppFragment's class and arguments (a_2 case 13) on each factory call.
     */
    override fun register(target: RegistryTarget) {
        val webAppCenter = WebAppCenter.shared
        val plugins = listOf(PluginMarker2::class)
        target.add(Module().apply {
            webAppCenter.setup(this, plugins)
        })
        // Mini app routes are shown in a WebAppFragment.
        RouteRegistry.shared.register(MiniAppRoute::class, MiniAppRouteFactory, a_2(13))
    }

}
