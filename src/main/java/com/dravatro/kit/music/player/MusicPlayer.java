/*
 * Holds all music playback state as static fields shared by the whole process. It builds one
 * ExoPlayer lazily on the main looper and keeps `MutableStateFlow`s that `PlayerEventListener`
 * updates from player callbacks. It also exposes read-only `StateFlow` views that the JS bridge
 * observers collect. `tracks` is the list indexed by the player's current media item index to work
 * out the current track.
 */
package com.dravatro.kit.music.player;

import app.music.model.Playlist;
import app.music.model.RepeatMode;
import app.music.model.Track;
import nowplaying.PlayerHub;

import android.content.Context;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.dravatro.kit.music.PlaybackControlMode;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import logging.Logger;

public final class MusicPlayer {
    /**
     * Null until the first call to `player(...)`, then it stays the single shared instance.
     */
    public static ExoPlayer player;
    /**
     * At most one progress coroutine is kept here. `PlayerEventListener` cancels the old job
     * before storing a new one.
     */
    public static Job progressJob;
    public static Playlist playlist;
    public static final MusicPlayer INSTANCE = new MusicPlayer();
    public static final Logger logger = new Logger("AppMusicPlayer");
    public static final CoroutineScope scope;
    public static final MutableStateFlow<Boolean> playingState;
    public static final StateFlow<Boolean> playing;
    public static final MutableStateFlow<Track> currentTrackState;
    public static final StateFlow<Track> currentTrack;
    public static final MutableStateFlow<Double> currentTimeState;
    public static final StateFlow<Double> currentTime;
    public static final MutableStateFlow<Boolean> bufferingState;
    public static final StateFlow<Boolean> buffering;
    public static final MutableStateFlow<Playlist> currentPlaylistState;
    public static final StateFlow<Playlist> currentPlaylist;
    public static final MutableStateFlow<Float> rateState;
    public static final MutableStateFlow<Boolean> shuffleState;
    public static final MutableStateFlow<RepeatMode> repeatModeState;
    public static List<Track> tracks;

    static {
        // A `SupervisorJob` keeps one failing child coroutine from cancelling the scope or its
        // siblings. The Main dispatcher matches the looper the player is built on.
        CompletableJob supervisor = SupervisorKt.SupervisorJob(null);
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(supervisor));
        Boolean initial = Boolean.FALSE;
        playingState = StateFlowKt.MutableStateFlow(initial);
        // `asStateFlow` hands out read-only views, so only code holding the `*State` fields can
        // change values. Rate, shuffle and repeat mode have no read-only counterpart here.
        playing = FlowKt.asStateFlow(playingState);
        currentTrackState = StateFlowKt.MutableStateFlow(null);
        currentTrack = FlowKt.asStateFlow(currentTrackState);
        currentTimeState = StateFlowKt.MutableStateFlow(0.0);
        currentTime = FlowKt.asStateFlow(currentTimeState);
        bufferingState = StateFlowKt.MutableStateFlow(initial);
        buffering = FlowKt.asStateFlow(bufferingState);
        currentPlaylistState = StateFlowKt.MutableStateFlow(null);
        currentPlaylist = FlowKt.asStateFlow(currentPlaylistState);
        rateState = StateFlowKt.MutableStateFlow(1.0F);
        shuffleState = StateFlowKt.MutableStateFlow(initial);
        // Start values are not playing, no track, time 0.0 seconds, not buffering, no playlist,
        // rate 1.0, shuffle off and repeat off.
        repeatModeState = StateFlowKt.MutableStateFlow(RepeatMode.off);
        // Starts empty, so `refreshCurrentTrack` yields null until the list is filled.
        tracks = CollectionsKt.emptyList();
    }

    /**
     * Creates the player only on first use. Later calls return the cached instance and ignore
     * their `context` argument.
     */
    public static final ExoPlayer player(MusicPlayer musicPlayer, Context context) {
        musicPlayer.getClass();
        ExoPlayer current = player;
        if (current == null) {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            Looper mainLooper = Looper.getMainLooper();
            mainLooper.getClass();
            // Setting the main looper makes player callbacks, and therefore every state flow write
            // in `PlayerEventListener`, happen on the main thread.
            builder.setLooper(mainLooper);
            DefaultExtractorsFactory factory = new DefaultExtractorsFactory();
            // 6: FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS | FLAG_ENABLE_INDEX_SEEKING.
            factory.setMp3ExtractorFlags(6);
            DefaultMediaSourceFactory extractorsFactory = new DefaultMediaSourceFactory(context, factory);
            builder.setMediaSourceFactory(extractorsFactory);
            ExoPlayer created = builder.build();
            player = created;
            // The listener is attached once, at creation, and is bound to this instance for
            // reading positions.
            PlayerEventListener listener = new PlayerEventListener(created);
            created.addListener(listener);
            return created;
        }
        return current;
    }

    /**
     * Converts `RepeatMode` to the player's integer through the table in `RepeatModeSwitchMap`.
     * For example, `all` maps to case 1, which gives mode 2. `onRepeatModeChanged` maps 2 back to
     * `all`, so the two conversions are inverses.
     */
    public static final void setRepeatMode(MusicPlayer musicPlayer, ExoPlayer exoPlayerState, RepeatMode repeatMode) {
        musicPlayer.getClass();
        int mode;
        switch (RepeatModeSwitchMap.$EnumSwitchMapping$0[repeatMode.ordinal()]) {
            case 1:
                mode = 2;
                break;
            case 2:
                mode = 1;
                break;
            case 3:
                mode = 0;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // The player ignores a mode that is already set.
        exoPlayerState.setRepeatMode(mode);
    }

    /**
     * Does nothing before the player exists. If the current index falls outside `tracks` (for
     * example, index 0 with an empty list), `getOrNull` gives null and the current track flow is
     * cleared.
     */
    public static final void refreshCurrentTrack(MusicPlayer musicPlayer) {
        musicPlayer.getClass();
        ExoPlayer current = player;
        if (current != null) {
            Track track = CollectionsKt.getOrNull(tracks, current.getCurrentMediaItemIndex());
            currentTrackState.setValue(track);
            // The now-playing session is shown only when all three conditions hold: app control
            // mode, auto-update on, and a track was found.
            if (PlayerHub.controlMode == PlaybackControlMode.app && PlayerHub.autoUpdate && track != null) {
                PlayerHub.nowPlayingSession.show();
            }
        }
    }
}
