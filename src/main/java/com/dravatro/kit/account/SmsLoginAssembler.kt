package com.dravatro.kit.account

import com.cyreno.registrykit.annotation.Registry
import assembly.HandlerRegistrar
import assembly.RegistryTarget

/**
 * Registers [SmsLoginService] as the handler for phone logins.
 */
@Registry(kind = "kind.assembler")
class SmsLoginAssembler : HandlerRegistrar {
    override fun register(target: RegistryTarget) {
        // Assigning the PHONE slot overwrites any handler stored there before.
        AccountStore.sessionCache[LoginType.PHONE] = SmsLoginService
    }
}
