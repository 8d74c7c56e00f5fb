package com.dravatro.kit.payment

import com.bytedance.sdk.openadsdk.g0_2
import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest

@Registry(kind = "kind.webapp.plugin.provider")
class PaymentPluginProvider : ServiceResolver {

    /**
     * Builds a fresh PaymentPlugin on every resolve call; nothing is cached.
     */
    override fun resolve(p: PartRequest): List<Any> {
        return g0_2.r(PaymentPlugin()) as List<Any>
    }

}
