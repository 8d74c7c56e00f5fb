/*
 * A suspending function that takes optional JSON arguments; its body is empty, so it does nothing.
 */
package com.dravatro.kit.audio

import kotlinx.serialization.json.JsonElement

suspend fun eventObserverCoroutine(args: JsonElement?) {
}
