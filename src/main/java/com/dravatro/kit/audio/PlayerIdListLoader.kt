/*
 * Reads the registered player ids on the main dispatcher through PlayerIdListQuery and returns
 * that list.
 */
package com.dravatro.kit.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayerIdListLoader(private val audioPlugin: AudioPlugin) {

    suspend operator fun invoke(): Any? =
        withContext(Dispatchers.Main) {
            PlayerIdListQuery()()
        }
}
