/*
 * A suspending function that takes a flag; its body is empty, so the flag is not used.
 */
package com.dravatro.kit.audio

suspend fun flagObserverCoroutine(flag: Boolean) {
}
