/*
 * A serializable pair of a player state and an optional error message.
 */
package com.dravatro.kit.audio

import kotlinx.serialization.Serializable

@Serializable
data class PlayerStateInfo(
  val playerState: PlayerState,
  val error: String? = null
) {
  companion object
}
