package com.cyreno.atom.ui

import catalog.ModuleCatalog
import coil3.ImageLoader as r_2
import com.bytedance.sdk.openadsdk.g0_2
import com.cyreno.registrykit.annotation.Registry
import com.cyreno.webappkit.ModuleDefinition
import com.cyreno.webappkit.plugins.ScopedActionFunction
import component.DialogComponent
import ui.dialog.ToastManager
import org.koin.core.module.Module as ModuleBuilder
import assembly.HandlerRegistrar
import assembly.RegistryTarget

@Registry(kind = "kind.assembler")
class AtomUIAssembler : HandlerRegistrar {

    override fun register(target: RegistryTarget) {
        val moduleDefinition = ModuleDefinition(
            module = ModuleCatalog.instance.value,
            order = 1,
            handlers = g0_2.r(r_2::class)
        )
        // Each definition fills its own fresh ModuleBuilder before being added, so the two
        // registrations never share builder state. The module entry is always added before the
        // scoped action.
        val moduleBuilder = ModuleBuilder()
        moduleDefinition.invoke(moduleBuilder)
        target.add(module = moduleBuilder)
        val scopedAction = ScopedActionFunction(
            29,
            scope = DialogComponent(),
            payload = g0_2.r(ToastManager::class),
        )
        val scopedBuilder = ModuleBuilder()
        scopedAction.invoke(scopedBuilder)
        target.add(scopedBuilder)
    }
}
