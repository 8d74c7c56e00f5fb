/*
 * Suspending string predicate that ignores its argument and always returns false.
 */
package com.cyreno.atom.webkit.plugins

/**
 * 一直返回false
 */
class FalseResultLambda : suspend (String) -> Boolean {
    override suspend fun invoke(param: String): Boolean {
        return false
    }
}
