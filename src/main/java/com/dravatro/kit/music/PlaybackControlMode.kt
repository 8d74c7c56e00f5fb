package com.dravatro.kit.music

import kotlinx.serialization.Serializable

/** Who drives the now-playing entry (MusicSource in MusicBridge); the tree names only "app". */
@Serializable
enum class PlaybackControlMode { app }
