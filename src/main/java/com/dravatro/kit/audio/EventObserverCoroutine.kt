package com.dravatro.kit.audio

import hg.ScriptArgument

/**
 * The body is empty, so calling this has no effect.
 */
suspend fun eventObserverCoroutine(args: ScriptArgument) {
}
