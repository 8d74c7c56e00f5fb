package com.dravatro.kit.audio;

import kotlinx.coroutines.flow.z0_2;
import kotlinx.coroutines.o1_2;

/**
 * Turns player callbacks into ExoMediaPlayer state flow updates and starts or stops the position
 * updater job.
 */
public final class PlayerListener implements androidx.media3.common.m0_2 {
    public final ExoMediaPlayer player;

    public PlayerListener(ExoMediaPlayer exoMediaPlayer) {
        this.player = exoMediaPlayer;
    }

    @Override
    public final void E(androidx.media3.common.i0_2 error) {
        // A failure publishes FAILED with the error message. Clearing prepared stops a later ready
        // callback from also reporting PREPARED.
        error.getClass();
        ExoMediaPlayer exoMediaPlayer = this.player;
        z0_2 stateFlow = exoMediaPlayer.mutableState;
        PlayerStateInfo playerStateInfo = new PlayerStateInfo(PlayerStatus.FAILED, error.getMessage());
        stateFlow.getClass();
        stateFlow.k(null, playerStateInfo);
        exoMediaPlayer.prepared = false;
    }

    @Override
    public final void I(boolean isPlaying) {
        ExoMediaPlayer exoMediaPlayer = this.player;
        // Only the start of playback publishes a state. Stopping cancels the position job and
        // leaves the last published state in place.
        if (isPlaying) {
            z0_2 stateFlow = exoMediaPlayer.mutableState;
            PlayerStateInfo playerStateInfo = new PlayerStateInfo(PlayerStatus.PLAYING, null);
            stateFlow.getClass();
            stateFlow.k(null, playerStateInfo);
            exoMediaPlayer.playbackJob = kotlinx.coroutines.e0_2.r(exoMediaPlayer.scope, null, null, new PositionUpdater(exoMediaPlayer, null), 3);
            return;
        }
        o1_2 job = exoMediaPlayer.playbackJob;
        if (job != null) {
            job.a(null);
        }
    }

    @Override
    public final void j(int playbackState) {
        ExoMediaPlayer exoMediaPlayer = this.player;
        z0_2 stateFlow = exoMediaPlayer.mutableState;
        // Any playbackState other than 3 or 4 is ignored.
        if (playbackState != 3) {
            if (playbackState != 4) {
                return;
            }
            PlayerStateInfo playerStateInfo = new PlayerStateInfo(PlayerStatus.FINISHED, null);
            stateFlow.getClass();
            stateFlow.k(null, playerStateInfo);
            z0_2 volumeFlow = exoMediaPlayer.mutableVolume;
            // The volume flow gets n() divided by 1000, so 2500 becomes 2.5f.
            Float valueOf = Float.valueOf(exoMediaPlayer.exoPlayer.n() / 1000.0f);
            volumeFlow.getClass();
            volumeFlow.k(null, valueOf);
            return;
        }
        // PREPARED is reported once per prepare. Later returns to state 3 do not repeat it because
        // the flag is cleared here.
        if (exoMediaPlayer.prepared) {
            PlayerStateInfo playerStateInfo2 = new PlayerStateInfo(PlayerStatus.PREPARED, null);
            stateFlow.getClass();
            stateFlow.k(null, playerStateInfo2);
            exoMediaPlayer.prepared = false;
        }
    }
}
