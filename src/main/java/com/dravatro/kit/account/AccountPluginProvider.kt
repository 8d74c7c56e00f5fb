/*
 * Answers every web-app plugin provider request with a list holding one newly created
 * AccountPlugin, whatever the request contains.
 */
package com.dravatro.kit.account

import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest

/**
 * Provides the account plugin to web apps.
 */
@Registry(kind = "kind.webapp.plugin.provider")
class AccountPluginProvider : ServiceResolver {
    override fun resolve(request: PartRequest): List<Any> {
        return listOf(AccountPlugin())
    }
}
