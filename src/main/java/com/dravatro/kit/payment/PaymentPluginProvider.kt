/*
 * Supplies the payment plugin to registry lookup: each resolve call returns a fresh PaymentPlugin
 * and ignores the request.
 */
package com.dravatro.kit.payment

import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest

@Registry(kind = "kind.webapp.plugin.provider")
class PaymentPluginProvider : ServiceResolver {

    override fun resolve(p: PartRequest): List<Any> {
        return listOf(PaymentPlugin())
    }

}
