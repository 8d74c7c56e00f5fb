package com.dravatro.kit.music.player;

import app.dispatch.EmptyList;
import app.dispatch.ListUtils;
import app.music.model.Playlist;
import app.music.model.RepeatMode;
import app.music.model.Track;
import nowplaying.PlayerHub;

import android.content.Context;
import android.os.Looper;

import androidx.media3.exoplayer.f0_2;
import androidx.media3.exoplayer.q_2;
import androidx.media3.exoplayer.v_2;

import com.dravatro.kit.music.MusicSource;

import contexts.ContextOps;
import errors.WhenErrors;
import extractor.ExtractorOptions;

import java.util.List;

import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.flow.g0_2;
import kotlinx.coroutines.flow.z0_2;
import kotlinx.coroutines.n0_2;
import kotlinx.coroutines.v1_2;
import kotlinx.coroutines.w1_2;

import logging.Logger;

import mediautil.Checks;
import mediautil.ListenerRegistry;
import mediautil.MessageHandler;
import mediautil.PendingMessage;
import mediautil.Platform;

import scopes.MainDispatcherHolder;
import scopes.ScopeHandle;

import source.MediaSourceProvider;

/**
 * Process-wide player state. Each mutable state is read by the bridge through its read-only
 * wrapper, and only the player code writes to it.
 */
public final class MusicPlayer {
    public static f0_2 exoPlayer;
    public static v1_2 progressJob;
    public static Playlist playlist;
    public static final MusicPlayer INSTANCE = new MusicPlayer();
    public static final Logger logger = new Logger("AppMusicPlayer");
    public static final ScopeHandle scope;
    public static final z0_2 playingState;
    public static final g0_2 playing;
    public static final z0_2 currentTrackState;
    public static final g0_2 currentTrack;
    public static final z0_2 currentTimeState;
    public static final g0_2 currentTime;
    public static final z0_2 bufferingState;
    public static final g0_2 buffering;
    public static final z0_2 currentPlaylistState;
    public static final g0_2 currentPlaylist;
    public static final z0_2 rateState;
    public static final z0_2 shuffleState;
    public static final z0_2 repeatModeState;
    public static List tracks;

    static {
        w1_2 supervisor = e0_2.d();
        n0_2 dispatchers = n0_2.INSTANCE;
        scope = e0_2.b(ContextOps.plus(MainDispatcherHolder.dispatcher, supervisor));
        // Starting values: not playing, no track, time 0.0 s, not buffering, no playlist, rate
        // 1.0, shuffle off, repeat off, and an empty track list.
        Boolean initial = Boolean.FALSE;
        playingState = kotlinx.coroutines.flow.i_2.b(initial);
        playing = new g0_2(playingState);
        currentTrackState = kotlinx.coroutines.flow.i_2.b(null);
        currentTrack = new g0_2(currentTrackState);
        currentTimeState = kotlinx.coroutines.flow.i_2.b(0.0);
        currentTime = new g0_2(currentTimeState);
        bufferingState = kotlinx.coroutines.flow.i_2.b(initial);
        buffering = new g0_2(bufferingState);
        currentPlaylistState = kotlinx.coroutines.flow.i_2.b(null);
        currentPlaylist = new g0_2(currentPlaylistState);
        rateState = kotlinx.coroutines.flow.i_2.b(1.0F);
        shuffleState = kotlinx.coroutines.flow.i_2.b(initial);
        repeatModeState = kotlinx.coroutines.flow.i_2.b(RepeatMode.off);
        tracks = EmptyList.INSTANCE;
    }

    /**
     * The player is created on the first call and reused afterwards. A later call's context is
     * ignored.
     */
    public static final f0_2 player(MusicPlayer musicPlayer, Context context) {
        musicPlayer.getClass();
        f0_2 current = exoPlayer;
        if (current == null) {
            q_2 builder = new q_2(context);
            Looper mainLooper = Looper.getMainLooper();
            // The builder refuses changes once its flag q is set. Every setting therefore happens
            // before q is set to true, which also makes the builder single-use.
            Checks.checkState(!builder.q);
            mainLooper.getClass();
            builder.g = mainLooper;
            ExtractorOptions factory = new ExtractorOptions();
            synchronized (factory) {
                factory.flags = 6;
            }
            MediaSourceProvider extractorsFactory = new MediaSourceProvider(context, factory);
            Checks.checkState(!builder.q);
            builder.d = new androidx.media3.exoplayer.p_2(extractorsFactory, 0);
            Checks.checkState(!builder.q);
            builder.q = true;
            int sdkInt = Platform.sdkInt;
            f0_2 created = new f0_2(builder);
            exoPlayer = created;
            PlayerEventListener listener = new PlayerEventListener(created);
            // The listener is added right after creation, so state updates start with the first
            // player event.
            created.l.add(listener);
            return created;
        }
        return current;
    }

    public static final void setRepeatMode(MusicPlayer musicPlayer, f0_2 exoPlayerState, RepeatMode repeatMode) {
        musicPlayer.getClass();
        int mode;
        // Maps all, one and off to 2, 1 and 0. PlayerEventListener.v maps them back. A 0 from the
        // switch map means the enum constant was missing, and it ends in the no-branch error
        // without touching the player.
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
                WhenErrors.noBranchMatched();
                return;
        }
        ListenerRegistry listeners = exoPlayerState.l;
        exoPlayerState.R();
        // Nothing is sent and no listener event is queued when the mode is already set.
        if (exoPlayerState.C != mode) {
            exoPlayerState.C = mode;
            MessageHandler handler = exoPlayerState.k.i;
            handler.getClass();
            PendingMessage m1 = MessageHandler.obtainPending();
            m1.message = handler.handler.obtainMessage(11, mode, 0);
            m1.send();
            listeners.queueEvent(8, new v_2(mode));
            exoPlayerState.N();
            listeners.flushEvents();
        }
    }

    public static final void refreshCurrentTrack(MusicPlayer musicPlayer) {
        musicPlayer.getClass();
        f0_2 current = exoPlayer;
        if (current != null) {
            // The current index is looked up in tracks, which is a separate list from the player's
            // own items, so the two must be kept in the same order.
            Track track = (Track) ListUtils.getOrNull(current.h(), tracks);
            currentTrackState.j(track);
            PlayerHub.INSTANCE.getClass();
            // The now-playing step runs only in app control mode with auto-update on and a
            // non-null track.
            if (PlayerHub.controlMode == MusicSource.app && PlayerHub.autoUpdate && track != null) {
                PlayerHub.nowPlayingSession.getClass();
            }
        }
    }
}
