/*
 * Registers WeChat login when register is called: WeChatLoginHandler goes into
 * AccountStore.sessionCache under LoginType.WECHAT, and WeChatLogin.INSTANCE into requestCache
 * under OauthType.WECHAT.
 */
package com.dravatro.kit.account.domestic

import com.dravatro.kit.account.AccountStore
import com.dravatro.kit.account.LoginType
import com.dravatro.kit.account.OauthType
import com.cyreno.registrykit.annotation.Registry
import assembly.HandlerRegistrar
import assembly.RegistryTarget

@Registry(kind = "kind.assembler")
class WeChatAccountAssembler : HandlerRegistrar {
    override fun register(target: RegistryTarget) {
        AccountStore.sessionCache.put(LoginType.WECHAT, WeChatLoginHandler)
        AccountStore.requestCache.put(OauthType.WECHAT, WeChatLogin.INSTANCE)
    }
}
