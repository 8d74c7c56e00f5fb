package com.cyreno.atom.webkit.plugins

/**
 * 返回ok
 */
class OkResultLambda : suspend (NativeBridgePlugin.Params) -> NativeViewResult<String> {
    override suspend fun invoke(params: NativeBridgePlugin.Params): NativeViewResult<String> {
        return NativeViewResult(0, "ok")
    }
}
