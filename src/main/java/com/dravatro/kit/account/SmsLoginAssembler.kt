package com.dravatro.kit.account

import com.cyreno.registrykit.annotation.Registry
import je.HandlerRegistrar
import je.RegistryTarget

/**
 * Registers [SmsLoginService] as the handler for phone logins.
 */
@Registry(kind = "kind.assembler")
class SmsLoginAssembler : HandlerRegistrar {
    override fun assemble(target: RegistryTarget) {
        // Assigning the PHONE slot overwrites any handler stored there before.
        AccountStore.handlers[LoginType.PHONE] = SmsLoginService
    }
}
