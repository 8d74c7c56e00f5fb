package com.dravatro.kit.music.player;

import androidx.media3.common.b0_2;
import androidx.media3.common.i0_2;
import androidx.media3.common.j0_2;
import androidx.media3.common.m0_2;
import androidx.media3.common.n0_2;
import androidx.media3.exoplayer.f0_2;

import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.flow.z0_2;
import kotlinx.coroutines.o1_2;

import app.music.model.RepeatMode;
import logging.Logger;

public final class PlayerEventListener implements m0_2 {
    public final f0_2 $player;

    /**
     * The player this listener reads positions from. It is the instance the listener was
     * registered on.
     */
    public PlayerEventListener(f0_2 exoPlayerState) {
        this.$player = exoPlayerState;
    }

    @Override
    public final void B(b0_2 timeline, int i) {
        // The track is refreshed first. The position is then re-read in seconds, e.g. 90500 ms
        // gives 90.5.
        MusicPlayer.refreshCurrentTrack(MusicPlayer.INSTANCE);
        z0_2 currentTime = MusicPlayer.currentTimeState;
        Double seconds = $player.i() / 1000.0;
        currentTime.getClass();
        currentTime.k(null, seconds);
    }

    @Override
    public final void E(i0_2 error) {
        error.getClass();
        Logger logger = MusicPlayer.logger;
        // Error details are read but not reported any further
        error.getErrorCodeName();
        error.getMessage();
        Throwable cause = error.getCause();
        if (cause != null) {
            cause.getMessage();
        }
        logger.getClass();
    }

    @Override
    public final void I(boolean z) {
        z0_2 playing = MusicPlayer.playingState;
        Boolean isPlaying = z;
        playing.getClass();
        playing.k(null, isPlaying);
        MusicPlayer musicPlayer = MusicPlayer.INSTANCE;
        // Any earlier progress job is cancelled before a new loop is launched, so at most one loop
        // updates the position. Pausing only cancels and clears it.
        if (z) {
            musicPlayer.getClass();
            o1_2 job = MusicPlayer.progressJob;
            if (job != null) {
                job.a(null);
            }
            MusicPlayer.progressJob = null;
            MusicPlayer.progressJob = e0_2.r(MusicPlayer.scope, null, null, new ProgressUpdateLoop(null), 3);
            return;
        }
        musicPlayer.getClass();
        o1_2 job = MusicPlayer.progressJob;
        if (job != null) {
            job.a(null);
        }
        MusicPlayer.progressJob = null;
    }

    @Override
    public final void b(int i, n0_2 oldPosition, n0_2 newPosition) {
        oldPosition.getClass();
        newPosition.getClass();
        z0_2 currentTime = MusicPlayer.currentTimeState;
        // The new position is taken from the event rather than the player, e.g. 61250 ms gives
        // 61.25 s. The track refresh follows it.
        Double seconds = newPosition.f / 1000.0;
        currentTime.getClass();
        currentTime.k(null, seconds);
        MusicPlayer.refreshCurrentTrack(MusicPlayer.INSTANCE);
    }

    @Override
    public final void j(int i) {
        z0_2 buffering = MusicPlayer.bufferingState;
        // Only state 2 sets buffering true, and every other state clears it. Only state 3 also
        // re-reads the position.
        Boolean isBuffering = i == 2;
        buffering.getClass();
        buffering.k(null, isBuffering);
        if (i == 3) {
            z0_2 currentTime = MusicPlayer.currentTimeState;
            Double seconds = $player.i() / 1000.0;
            currentTime.getClass();
            currentTime.k(null, seconds);
        }
    }

    @Override
    public final void n(boolean z) {
        z0_2 shuffle = MusicPlayer.shuffleState;
        Boolean enabled = z;
        shuffle.getClass();
        shuffle.k(null, enabled);
    }

    @Override
    public final void o(j0_2 j0_2Var) {
        j0_2Var.getClass();
        z0_2 rate = MusicPlayer.rateState;
        Float speed = j0_2Var.a;
        rate.getClass();
        rate.k(null, speed);
    }

    @Override
    public final void v(int i) {
        // Inverse of MusicPlayer.setRepeatMode: 1 maps to one, 2 to all, and any other value
        // (including 0) to off.
        MusicPlayer.repeatModeState.j(i != 1 ? i != 2 ? RepeatMode.off : RepeatMode.all : RepeatMode.one);
    }
}
