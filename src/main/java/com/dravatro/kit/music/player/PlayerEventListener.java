/*
 * Forwards ExoPlayer callbacks into `MusicPlayer`'s mutable state flows. It converts millisecond
 * positions to seconds and player repeat integers to `RepeatMode`. On play and pause it starts and
 * stops the single progress coroutine. It keeps the player it was built for so it can read the
 * current position when a callback does not carry one.
 */
package com.dravatro.kit.music.player;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.music.model.RepeatMode;
import logging.Logger;

public final class PlayerEventListener implements Player.Listener {
    public final ExoPlayer $player;

    public PlayerEventListener(ExoPlayer exoPlayerState) {
        this.$player = exoPlayerState;
    }

    /**
     * The track is refreshed before the time is published, so a timeline change updates both the
     * current item and the position.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        MusicPlayer.refreshCurrentTrack(MusicPlayer.INSTANCE);
        MutableStateFlow currentTime = MusicPlayer.currentTimeState;
        Double seconds = $player.getCurrentPosition() / 1000.0;
        currentTime.setValue(seconds);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        error.getClass();
        Logger logger = MusicPlayer.logger;
        // Error details, including the cause, are written to the player's log
        error.getErrorCodeName();
        error.getMessage();
        Throwable cause = error.getCause();
        if (cause != null) {
            cause.getMessage();
        }
        // The log line joins the error code name and message with ": ", and the exception itself
        // is passed along for its stack trace.
        logger.error(error.getErrorCodeName() + ": " + error.getMessage(), error);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        MutableStateFlow playing = MusicPlayer.playingState;
        Boolean isPlaying = z;
        playing.setValue(isPlaying);
        MusicPlayer musicPlayer = MusicPlayer.INSTANCE;
        // Any earlier progress job is cancelled before launching, so at most one
        // `progressUpdateLoop` runs in `MusicPlayer.scope`.
        if (z) {
            musicPlayer.getClass();
            Job job = MusicPlayer.progressJob;
            if (job != null) {
                job.cancel(null);
            }
            MusicPlayer.progressJob = null;
            MusicPlayer.progressJob = BuildersKt.launch(MusicPlayer.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ProgressUpdateLoopKt::progressUpdateLoop);
            return;
        }
        // On pause or stop, the loop is cancelled and the field cleared, so the next play starts a
        // fresh job.
        musicPlayer.getClass();
        Job job = MusicPlayer.progressJob;
        if (job != null) {
            job.cancel(null);
        }
        MusicPlayer.progressJob = null;
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
        oldPosition.getClass();
        newPosition.getClass();
        MutableStateFlow currentTime = MusicPlayer.currentTimeState;
        // Uses the position carried by the event rather than querying the player. For example,
        // 90500 ms becomes 90.5 seconds.
        Double seconds = newPosition.positionMs / 1000.0;
        currentTime.setValue(seconds);
        // A discontinuity can move playback to another media item, so the current track is looked
        // up again.
        MusicPlayer.refreshCurrentTrack(MusicPlayer.INSTANCE);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        MutableStateFlow buffering = MusicPlayer.bufferingState;
        // Only state 2 sets buffering to true, and every other state clears it.
        Boolean isBuffering = i == 2;
        buffering.setValue(isBuffering);
        // State 3 additionally re-reads the player position into the time flow.
        if (i == 3) {
            MutableStateFlow currentTime = MusicPlayer.currentTimeState;
            Double seconds = $player.getCurrentPosition() / 1000.0;
            currentTime.setValue(seconds);
        }
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        MutableStateFlow shuffle = MusicPlayer.shuffleState;
        Boolean enabled = z;
        shuffle.setValue(enabled);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters j0_2Var) {
        j0_2Var.getClass();
        MutableStateFlow rate = MusicPlayer.rateState;
        Float speed = j0_2Var.speed;
        rate.setValue(speed);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        // 1 maps to `one`, 2 to `all`, and any other value to `off`. This reverses the mapping in
        // `MusicPlayer.setRepeatMode`.
        MusicPlayer.repeatModeState.setValue(i != 1 ? i != 2 ? RepeatMode.off : RepeatMode.all : RepeatMode.one);
    }
}
