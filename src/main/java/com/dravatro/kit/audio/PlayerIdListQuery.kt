/*
 * Returns a list snapshot of the ids currently keyed in PlayerRegistry.players.
 */
package com.dravatro.kit.audio

internal class PlayerIdListQuery {

    operator fun invoke(): Any? = PlayerRegistry.players.keys.toList()
}
