package com.dravatro.kit.audio

import kotlinx.serialization.Serializable

/**
 * Because error defaults to null, input that lacks it still decodes.
 */
@Serializable
data class PlayerStateInfo(
  val playerState: PlayerStatus,
  val error: String? = null
) {
  companion object
}
