package app.music.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The music kit's page models (their hand-written serializers and companions repeat what the plugin
// generates; the README lists them).

/** A playlist entry as the page sends it. */
@Serializable
@SerialName("com.dravatro.kit.music.model.Track")
data class Track(
    val id: Int,
    val trackId: Long? = null,
    val url: String,
    val title: String,
    val artist: String,
    val album: String,
    val duration: Double,
    val format: String,
    val lossless: Boolean? = null,
    val albumArtist: String? = null,
    val composer: String? = null,
    val genre: String? = null,
    val year: String? = null,
    val fileSize: Long? = null,
    val albumArtwork: String? = null,
    val lyrics: String? = null,
)

/** What tw.musical.extractMetadata reads from a file (TrackInfo in MetadataReader). */
@Serializable
@SerialName("com.dravatro.kit.music.model.TrackMetadata")
data class TrackMetadata(
    val url: String,
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val composer: String? = null,
    val genre: String? = null,
    val year: String? = null,
    val duration: Double,
    val albumArtist: String? = null,
    val trackNumber: Int? = null,
    val lossless: Boolean? = null,
    val bitrate: Int? = null,
    val sampleRate: Int? = null,
    val channels: Int? = null,
    val codec: String? = null,
)

@Serializable
@SerialName("com.dravatro.kit.music.model.Playlist")
data class Playlist(
    val id: Int? = null,
    val name: String? = null,
    val tracks: List<Track>,
    val metadata: Map<String, String>? = null,
)

@Serializable
@SerialName("com.dravatro.kit.music.model.PlayOptions")
data class PlayOptions(
    val isShuffle: Boolean? = null,
    val repeatMode: RepeatMode? = null,
    val currentIndex: Int? = null,
    /** Start position in seconds. */
    val seekTo: Double? = null,
    val autoplay: Boolean? = null,
)

@Serializable
@SerialName("com.dravatro.kit.music.model.NowPlayingInfo")
data class NowPlayingInfo(
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val duration: Double? = null,
    val currentTime: Double? = null,
    val playbackRate: Double? = null,
    val artworkURL: String? = null,
)

@Serializable
@SerialName("com.dravatro.kit.music.model.PlaybackPosition")
data class PlaybackPosition(val track: Track, val trackTime: Double)

@Serializable
@SerialName("com.dravatro.kit.music.model.RepeatMode")
enum class RepeatMode { all, one, off }

/**
 * A remote (lock screen / notification) command the page can observe (CachedSerializerOwner in MusicBridge). The tree
 * names no entries; these follow the playback service's actions (PREV, NEXT, PLAY_PAUSE, SEEK_BACK,
 * SEEK_FORWARD).
 */
@Serializable
@SerialName("com.dravatro.kit.music.model.RemoteCommandType")
enum class RemoteCommandType { previousTrack, nextTrack, togglePlayPause, seekBackward, seekForward }
