package com.cyreno.atom.ui

import catalog.ModuleCatalog
import coil3.ImageLoader
import com.cyreno.registrykit.annotation.Registry
import com.cyreno.webappkit.ModuleDefinition
import com.cyreno.webappkit.plugins.ScopedActionFunction
import component.DialogComponent
import ui.dialog.ToastManager
import org.koin.core.module.Module
import assembly.HandlerRegistrar
import assembly.RegistryTarget

@Registry(kind = "kind.assembler")
class AtomUIAssembler : HandlerRegistrar {

    override fun register(target: RegistryTarget) {
        val moduleDefinition = ModuleDefinition(
            module = ModuleCatalog.instance.value,
            order = 1,
            handlers = listOf(ImageLoader::class)
        )
        // Each definition fills its own fresh Module before being added, so the two
        // registrations never share builder state. The module entry is always added before the
        // scoped action.
        val moduleBuilder = Module()
        moduleDefinition.invoke(moduleBuilder)
        target.add(module = moduleBuilder)
        val scopedAction = ScopedActionFunction(
            29,
            scope = DialogComponent(),
            payload = listOf(ToastManager::class),
        )
        val scopedBuilder = Module()
        scopedAction.invoke(scopedBuilder)
        target.add(scopedBuilder)
    }
}
