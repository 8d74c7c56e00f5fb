/*
 * Keeps a foreground service alive behind an ongoing, silent media-style notification on a
 * low-importance channel. onCreate makes sure the channel exists before any start command posts to
 * it. onStartCommand then either returns early for the transport-control actions or builds the
 * notification and calls startForeground with a fixed id, so repeat starts update the same
 * notification. The service is unbound and not sticky, and it stops itself when the app's task is
 * removed.
 */
package com.dravatro.kit.music.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media3.common.MediaMetadata
import logging.Logger

class MusicPlaybackService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is checked for first so an existing one is left as it is, since creating it
        // again cannot change the importance or sound of a channel that already exists.
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    "Now Playing",
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    setShowBadge(false)
                    setSound(null, null)
                    enableVibration(false)
                }
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The control actions return before startForeground, so such an intent posts or updates
        // nothing. START_NOT_STICKY means the system does not restart the service with a null
        // intent after killing it.
        when (intent?.action) {
            ACTION_PREV,
            ACTION_NEXT,
            ACTION_PLAY_PAUSE,
            ACTION_SEEK_BACK,
            ACTION_SEEK_FORWARD -> return START_NOT_STICKY
        }

        val metadata = MediaMetadata.EMPTY
        val title = firstNonBlank(metadata.title, metadata.displayTitle, metadata.title, metadata.displayTitle)
        val artist = firstNonBlank(metadata.artist, metadata.albumArtist, metadata.artist, metadata.albumArtist)
        val album = firstNonBlank(metadata.albumTitle, metadata.albumTitle)
        // Bytes that cannot be decoded give null, and a thrown error is caught and also gives
        // null, so bad artwork drops the large icon instead of failing the start.
        val artwork = metadata.artworkData?.let { bytes ->
            runCatching { BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }.getOrNull()
        }

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .apply {
                setSmallIcon(android.R.drawable.ic_media_play)
                setOngoing(true)
                setShowWhen(false)
                priority = NotificationCompat.PRIORITY_LOW
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                // Each text field is set only when firstNonBlank found a value; for example ("  ",
                // null) yields null, so that row stays empty rather than showing whitespace.
                if (title != null) setContentTitle(title)
                if (artist != null) setContentText(artist)
                if (album != null) setSubText(album)
                if (artwork != null) setLargeIcon(artwork)

                val controlIndices = mutableListOf<Int>()
                // also, not apply: MediaStyle has a member apply(accessor) that a lambda would convert to.
                setStyle(MediaStyle().also {
                    if (controlIndices.isNotEmpty()) it.setShowActionsInCompactView(*controlIndices.toIntArray())
                })
            }
            .build()

        // NOTIFICATION_ID is nonzero, as startForeground requires, and reusing it replaces the
        // notification posted by an earlier start.
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Stopping the service when the user swipes the app away also ends its foreground state,
        // which removes the ongoing notification.
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    companion object {
        private const val CHANNEL_ID = "com.dravatro.kit.music.playback"
        private const val NOTIFICATION_ID = 1953460343

        private const val ACTION_SEEK_FORWARD = "com.dravatro.kit.music.SEEK_FORWARD"
        private const val ACTION_SEEK_BACK = "com.dravatro.kit.music.SEEK_BACK"
        private const val ACTION_PLAY_PAUSE = "com.dravatro.kit.music.PLAY_PAUSE"
        private const val ACTION_NEXT = "com.dravatro.kit.music.NEXT"
        private const val ACTION_PREV = "com.dravatro.kit.music.PREV"

        private val logger = Logger("MusicPlaybackService")

        private fun firstNonBlank(vararg values: CharSequence?): CharSequence? =
            values.firstOrNull { it != null && it.isNotBlank() }
    }
}
