/*
 * Turns Media3 player callbacks into updates on the ExoMediaPlayer passed in. Each event becomes a
 * PlayerStateInfo written into that player's state flow. The prepared flag and the position-update
 * job, both held on the player, are set or cleared as playback starts, stops, fails or ends. The
 * listener keeps no state of its own beyond the player it wraps.
 */
package com.dravatro.kit.audio;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;

public final class PlayerListener implements androidx.media3.common.Player.Listener {
    public final ExoMediaPlayer player;

    public PlayerListener(ExoMediaPlayer exoMediaPlayer) {
        this.player = exoMediaPlayer;
    }

    @Override
    public final void onPlayerError(androidx.media3.common.PlaybackException error) {
        error.getClass();
        ExoMediaPlayer exoMediaPlayer = this.player;
        MutableStateFlow stateFlow = exoMediaPlayer.getMutableState();
        PlayerStateInfo playerStateInfo = new PlayerStateInfo(PlayerState.FAILED, error.getMessage());
        stateFlow.setValue(playerStateInfo);
        // Clearing the flag means a later READY after a failure does not report PREPARED unless
        // something sets the flag again.
        exoMediaPlayer.setPrepared(false);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        ExoMediaPlayer exoMediaPlayer = this.player;
        if (isPlaying) {
            MutableStateFlow stateFlow = exoMediaPlayer.getMutableState();
            PlayerStateInfo playerStateInfo = new PlayerStateInfo(PlayerState.PLAYING, null);
            stateFlow.setValue(playerStateInfo);
            // Each start of playback launches a fresh PositionUpdater coroutine in the player's
            // scope and stores its job, replacing any job reference held before.
            exoMediaPlayer.setPlaybackJob(kotlinx.coroutines.BuildersKt.launch(exoMediaPlayer.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new PositionUpdater(exoMediaPlayer).run(scope, c)));
            return;
        }
        // Pausing, stopping or ending playback cancels the running updater, so position updates
        // stop; with no job stored nothing happens.
        Job job = exoMediaPlayer.getPlaybackJob();
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        ExoMediaPlayer exoMediaPlayer = this.player;
        MutableStateFlow stateFlow = exoMediaPlayer.getMutableState();
        // Media3 reports 3 for READY and 4 for ENDED; every other playback state is ignored.
        if (playbackState != 3) {
            if (playbackState != 4) {
                return;
            }
            PlayerStateInfo playerStateInfo = new PlayerStateInfo(PlayerState.FINISHED, null);
            stateFlow.setValue(playerStateInfo);
            MutableStateFlow volumeFlow = exoMediaPlayer.getMutableVolume();
            // ExoPlayer gives duration in milliseconds, so 185000 becomes 185.0 before it is
            // written into the flow returned by getMutableVolume.
            Float valueOf = Float.valueOf(exoMediaPlayer.getExoPlayer().getDuration() / 1000.0f);
            volumeFlow.setValue(valueOf);
            return;
        }
        // READY can arrive again after seeks or buffering; clearing the flag keeps PREPARED to one
        // report per prepare.
        if (exoMediaPlayer.getPrepared()) {
            PlayerStateInfo playerStateInfo2 = new PlayerStateInfo(PlayerState.PREPARED, null);
            stateFlow.setValue(playerStateInfo2);
            exoMediaPlayer.setPrepared(false);
        }
    }
}
