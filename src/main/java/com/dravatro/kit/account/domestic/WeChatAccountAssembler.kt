package com.dravatro.kit.account.domestic

import com.dravatro.kit.account.AccountStore
import com.dravatro.kit.account.LoginParams
import com.dravatro.kit.account.OAuthProvider
import com.cyreno.registrykit.annotation.Registry
import registry.HandlerRegistrar
import registry.RegistryTarget

@Registry(kind = "kind.assembler")
class WeChatAccountAssembler : HandlerRegistrar {
    /**
     * Registers WECHAT in both caches: WeChatLoginHandler for sessions, WeChatLogin for requests.
     */
    override fun assemble(target: RegistryTarget) {
        AccountStore.sessionCache.put(LoginParams.WECHAT, WeChatLoginHandler)
        AccountStore.requestCache.put(OAuthProvider.WECHAT, WeChatLogin)
    }
}
