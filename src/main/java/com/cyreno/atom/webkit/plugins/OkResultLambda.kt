/*
 * Plugin handler that ignores its params and returns a NativeViewResult built from 0 and "ok".
 */
package com.cyreno.atom.webkit.plugins

/**
 * 返回ok
 */
class OkResultLambda : suspend (ContainerParams) -> NativeViewResult<String> {
    override suspend fun invoke(params: ContainerParams): NativeViewResult<String> {
        return NativeViewResult(0, "ok")
    }
}
