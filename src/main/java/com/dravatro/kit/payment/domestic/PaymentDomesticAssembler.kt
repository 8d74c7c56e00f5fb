/*
 * On register, puts the WeChat and Alipay payment processors into JobRegistry.processors, each
 * keyed by its own channel value.
 */
package com.dravatro.kit.payment.domestic

import com.dravatro.kit.payment.JobRegistry
import com.cyreno.registrykit.annotation.Registry
import assembly.HandlerRegistrar
import assembly.RegistryTarget

@Registry(kind = "kind.assembler")
class PaymentDomesticAssembler : HandlerRegistrar {
    override fun register(target: RegistryTarget) {
        JobRegistry.processors.put(
            WechatPayProvider.channel,
            WechatPayProvider.INSTANCE,
        )
        JobRegistry.processors.put(
            AlipayPaymentHandler.provider,
            AlipayPaymentHandler,
        )
    }
}
