package nowplaying

import android.content.Intent
import androidx.core.content.ContextCompat
import app.music.model.RemoteCommandType
import appcontext.AppContextHolder
import bridge.model.JsCallback
import com.dravatro.kit.music.PlaybackControlMode
import com.dravatro.kit.music.service.MusicPlaybackService
import logging.Logger

/** The music kit's now-playing state: control mode, auto-update flag and the page's remote-command callbacks. */
object PlayerHub {
    @JvmField val logger = Logger("KEYOUT")
    /** The page callback of each remote command (tw.musical.onRemoteCommand). */
    @JvmField val inputCallback = HashMap<RemoteCommandType, JsCallback>()
    @JvmField var controlMode = PlaybackControlMode.app
    /** tw.musical.setAutoUpdateNowPlaying. */
    @JvmField var autoUpdate = false
    @JvmField val nowPlayingSession = NowPlayingSession()
}

/** The system's Now Playing entry: the playback service's foreground notification. */
class NowPlayingSession {
    fun show() {
        val context = AppContextHolder.context
        ContextCompat.startForegroundService(context, Intent(context, MusicPlaybackService::class.java))
    }
}
