/*
 * Single listener object that connects one StyledPlayerControlView to its player, handling
 * time-bar scrubbing, button clicks, popup dismissal and batched player events. The scrub and
 * click handlers read the view's player field K and use it to seek, play or pause, and change
 * repeat or shuffle modes; they leave playback alone when K is null. Every handler works on the
 * state of the view passed to the constructor. Several also remove or reset the hide callbacks of
 * the view's ControlsVisibilityHelper I1. onEvents maps event codes to calls on the view's update
 * methods.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.List;

public final class PlayerControlViewListener implements PlayerListener, TimeBarListener, View.OnClickListener, PopupWindow.OnDismissListener {
    public final StyledPlayerControlView playerControlView;

    public PlayerControlViewListener(StyledPlayerControlView playerControlView) {
        this.playerControlView = playerControlView;
    }

    /**
     * Raises z1, which onScrubStop clears, and shows the scrub position in TextView n when that
     * view exists. It also removes the hide callbacks, and they stay off until the scrub ends.
     */
    @Override
    public final void onScrubStart(long j) {
        StyledPlayerControlView styledPlayerControlView = this.playerControlView;
        styledPlayerControlView.z1 = true;
        TextView textView = styledPlayerControlView.n;
        if (textView != null) {
            textView.setText(TimeFormatUtil.formatTime(styledPlayerControlView.p, styledPlayerControlView.q, j));
        }
        styledPlayerControlView.I1.removeHideCallbacks();
    }

    /**
     * Only refreshes the position label; no seek happens until onScrubStop.
     */
    @Override
    public final void onScrubMove(long j) {
        StyledPlayerControlView styledPlayerControlView = this.playerControlView;
        TextView textView = styledPlayerControlView.n;
        if (textView != null) {
            textView.setText(TimeFormatUtil.formatTime(styledPlayerControlView.p, styledPlayerControlView.q, j));
        }
    }

    /**
     * Clears z1, then seeks only when z is false and a player is attached. The hide callbacks are
     * reset afterwards in every case, which restores what onScrubStart removed.
     */
    @Override
    public final void onScrubStop(long j, boolean z) {
        StyledPlayerControlView styledPlayerControlView = this.playerControlView;
        int i = 0;
        styledPlayerControlView.z1 = false;
        if (!z) {
            PlayerWrapper playerWrapper = styledPlayerControlView.K;
            if (playerWrapper != null) {
                Timeline2 timeline2 = playerWrapper.getCurrentTimeline();
                // When y1 is set and the timeline has windows, j is treated as a position across
                // all windows. It is converted to a window index plus an offset inside that
                // window. Otherwise j is used unchanged within the current window.
                if (styledPlayerControlView.y1 && !timeline2.isEmpty()) {
                    // Walk through the windows to find the one containing the scrub position
                    int windowCount = timeline2.getWindowCount();
                    while (true) {
                        // Each window's duration, converted by TimeFormatUtil.toMillis, is
                        // subtracted until j falls inside a window. Example with windows of 3000
                        // and 5000: j=4000 gives window 1, offset 1000. With j=9000 the position
                        // runs past the last window and is clamped to that window's full duration,
                        // giving window 1, offset 5000.
                        long windowDuration = TimeFormatUtil.toMillis(timeline2.getWindow(i, styledPlayerControlView.s, 0L).duration);
                        if (j < windowDuration) {
                            break;
                        }
                        if (i == windowCount - 1) {
                            j = windowDuration;
                            break;
                        }
                        j -= windowDuration;
                        i++;
                    }
                } else {
                    i = playerWrapper.getCurrentWindowIndex();
                }
                playerWrapper.seekTo(i, j);
                styledPlayerControlView.m();
            }
        }
        styledPlayerControlView.I1.resetHideCallbacks();
    }

    /**
     * The remaining PlayerListener callbacks are empty; this class reacts to player changes only
     * through onEvents.
     */
    @Override
    public final void onAudioAttributesChanged(AudioAttributes2 audioAttributes2) {
    }

    @Override
    public final void onAvailableCommandsChanged(PlayerCommands playerCommands) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onMetadata(PlaybackMetadata playbackMetadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onTimelineChanged(Timeline2 timeline2, int i) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    @Override
    public final void onTracksChanged(SlotArray slotArray, TrackSelectionArray trackSelectionArray) {
    }

    @Override
    public final void onTracksInfoChanged(TracksInfo tracksInfo) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onVolumeChanged(float f) {
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo positionInfo, PositionInfo positionInfo2, int i) {
    }

    /**
     * Does nothing without a player. Otherwise it resets the hide callbacks first and then
     * dispatches on which of the view's buttons was clicked, taking at most one branch.
     */
    @Override
    public final void onClick(View view) {
        StyledPlayerControlView styledPlayerControlView = this.playerControlView;
        ControlsVisibilityHelper controlsVisibilityHelper = styledPlayerControlView.I1;
        PlayerWrapper playerWrapper = styledPlayerControlView.K;
        if (playerWrapper != null) {
            controlsVisibilityHelper.resetHideCallbacks();
            if (styledPlayerControlView.d == view) {
                ((BasePlayerWrapper) playerWrapper).seekToNext();
                return;
            }
            if (styledPlayerControlView.c == view) {
                ((BasePlayerWrapper) playerWrapper).seekToPrevious();
                return;
            }
            if (styledPlayerControlView.f == view) {
                // Skipped when the playback state is 4. The target is the position plus the
                // forward increment, capped at the duration unless getDuration returns
                // -9223372036854775807L, and floored at 0. For example, position 58000 with
                // increment 15000 and duration 60000 seeks to 60000.
                if (playerWrapper.getPlaybackState() != 4) {
                    PlayerWrapper playerWrapper4 = (BasePlayerWrapper) playerWrapper;
                    long forwardIncrement = playerWrapper4.getSeekForwardIncrement();
                    long currentPosition = playerWrapper4.getCurrentPosition() + forwardIncrement;
                    long duration = playerWrapper4.getDuration();
                    long j = currentPosition;
                    if (duration != -9223372036854775807L) {
                        j = Math.min(currentPosition, duration);
                    }
                    playerWrapper4.seekTo(playerWrapper4.getCurrentWindowIndex(), Math.max(j, 0L));
                    return;
                }
                return;
            }
            if (styledPlayerControlView.g == view) {
                PlayerWrapper playerWrapper5 = (BasePlayerWrapper) playerWrapper;
                // Uses the same clamping as the forward seek, but with the increment negated and
                // no playback-state check. For example, position 3000 with a 10000 back increment
                // gives -7000, which is floored to 0.
                long backIncrement = -playerWrapper5.getSeekBackIncrement();
                long currentPosition2 = playerWrapper5.getCurrentPosition() + backIncrement;
                long duration2 = playerWrapper5.getDuration();
                long j2 = currentPosition2;
                if (duration2 != -9223372036854775807L) {
                    j2 = Math.min(currentPosition2, duration2);
                }
                playerWrapper5.seekTo(playerWrapper5.getCurrentWindowIndex(), Math.max(j2, 0L));
                return;
            }
            if (styledPlayerControlView.e == view) {
                int playbackState = playerWrapper.getPlaybackState();
                // Starts playback when the state is 1 or 4 or playWhenReady is off. In state 1 it
                // prepares first; in state 4 it seeks the current window with position
                // -9223372036854775807L. In every other case it pauses by clearing playWhenReady.
                if (playbackState == 1 || playbackState == 4 || !playerWrapper.getPlayWhenReady()) {
                    int playbackState2 = playerWrapper.getPlaybackState();
                    if (playbackState2 == 1) {
                        playerWrapper.prepare();
                    } else if (playbackState2 == 4) {
                        playerWrapper.seekTo(playerWrapper.getCurrentWindowIndex(), -9223372036854775807L);
                    }
                    ((BasePlayerWrapper) playerWrapper).setPlayWhenReady(true);
                    return;
                }
                ((BasePlayerWrapper) playerWrapper).setPlayWhenReady(false);
                return;
            }
            if (styledPlayerControlView.j == view) {
                // Moves the repeat mode to the next value allowed by C1, as computed by
                // ChatUiUtils.nextCyclicValue.
                playerWrapper.setRepeatMode(ChatUiUtils.nextCyclicValue(playerWrapper.getRepeatMode(), styledPlayerControlView.C1));
                return;
            }
            if (styledPlayerControlView.k == view) {
                playerWrapper.setShuffleModeEnabled(!playerWrapper.getShuffleModeEnabled());
                return;
            }
            // Each of these four buttons removes the hide callbacks that were reset above, then
            // passes its own field (L1, M1, R1 or Q1) to c.
            if (styledPlayerControlView.W1 == view) {
                controlsVisibilityHelper.removeHideCallbacks();
                styledPlayerControlView.c(styledPlayerControlView.L1);
                return;
            }
            if (styledPlayerControlView.X1 == view) {
                controlsVisibilityHelper.removeHideCallbacks();
                styledPlayerControlView.c(styledPlayerControlView.M1);
            } else if (styledPlayerControlView.Y1 == view) {
                controlsVisibilityHelper.removeHideCallbacks();
                styledPlayerControlView.c(styledPlayerControlView.R1);
            } else if (styledPlayerControlView.T1 == view) {
                controlsVisibilityHelper.removeHideCallbacks();
                styledPlayerControlView.c(styledPlayerControlView.Q1);
            }
        }
    }

    /**
     * Resets the hide callbacks on popup dismissal only when O1 is set.
     */
    @Override
    public final void onDismiss() {
        StyledPlayerControlView styledPlayerControlView = this.playerControlView;
        if (styledPlayerControlView.O1) {
            styledPlayerControlView.I1.resetHideCallbacks();
        }
    }

    /**
     * Each event group is checked independently, so one batch can trigger several updates, always
     * in the order k, m, n, p, j, q, l, r. For example, events containing 4 call both k and m, and
     * events containing 8 call n and then j.
     */
    @Override
    public final void onEvents(PlayerWrapper player, PlayerEvents playerEvents) {
        int i;
        PlayerEvents playerEvents2 = playerEvents;
        boolean b = playerEvents2.containsAny(4, 5);
        StyledPlayerControlView styledPlayerControlView = this.playerControlView;
        if (b) {
            i = StyledPlayerControlView.Z1;
            styledPlayerControlView.k();
        }
        if (playerEvents2.containsAny(4, 5, 7)) {
            i = StyledPlayerControlView.Z1;
            styledPlayerControlView.m();
        }
        if (playerEvents2.contains(8)) {
            i = StyledPlayerControlView.Z1;
            styledPlayerControlView.n();
        }
        if (playerEvents2.contains(9)) {
            i = StyledPlayerControlView.Z1;
            styledPlayerControlView.p();
        }
        // j runs for any of 8, 9, 11, 0, 16, 17 or 13, so within one call it can follow n, p or
        // both.
        if (playerEvents2.containsAny(8, 9, 11, 0, 16, 17, 13)) {
            i = StyledPlayerControlView.Z1;
            styledPlayerControlView.j();
        }
        if (playerEvents2.containsAny(11, 0)) {
            i = StyledPlayerControlView.Z1;
            styledPlayerControlView.q();
        }
        if (playerEvents2.contains(12)) {
            i = StyledPlayerControlView.Z1;
            styledPlayerControlView.l();
        }
        if (playerEvents2.contains(2)) {
            i = StyledPlayerControlView.Z1;
            styledPlayerControlView.r();
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
    }
}
