/*
 * Adapts a no-argument suspend block to a scope-taking suspend function and ignores the scope.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.coroutines.CoroutineScope

class LaunchBlockLambda(private val launch: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launch()
    }

}
