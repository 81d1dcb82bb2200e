/*
 * Callback contract for media player events such as playback state, timeline, tracks, errors,
 * volume and video size changes. No method has a default body, so a concrete implementer must
 * supply every one, including both overloads of onCues and of onPositionDiscontinuity. onEvents
 * receives the player together with a FlagSet, and several callbacks pair a value with an extra
 * int argument.
 */
package unnamed;

import java.util.List;

public interface PlayerEventListener {
    void onAvailableCommandsChanged(Commands commands);

    void onCues(CueGroup cueGroup);

    void onCues(List list);

    void onEvents(Player player, FlagSet flagSet);

    void onIsLoadingChanged(boolean z);

    void onIsPlayingChanged(boolean z);

    void onLoadingChanged(boolean z);

    void onMediaItemTransition(MediaItem mediaItem, int i);

    void onMediaMetadataChanged(MediaMetadata mediaMetadata);

    void onMetadata(ComponentInfo metadata);

    void onPlayWhenReadyChanged(boolean z, int i);

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onPlaybackStateChanged(int i);

    void onPlaybackSuppressionReasonChanged(int i);

    void onPlayerError(PlaybackException error);

    void onPlayerErrorChanged(PlaybackException error);

    void onPlayerStateChanged(boolean z, int i);

    void onPositionDiscontinuity(int i);

    /**
     * This overload passes the old and new PositionInfo along with the int, unlike the single-int
     * form above it.
     */
    void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int i);

    void onRenderedFirstFrame();

    void onRepeatModeChanged(int i);

    void onShuffleModeEnabledChanged(boolean z);

    void onSkipSilenceEnabledChanged(boolean z);

    void onSurfaceSizeChanged(int i, int i2);

    void onTimelineChanged(Timeline2 timeline, int i);

    void onTrackSelectionParametersChanged(TrackSelectionParameters parameters);

    void onTracksChanged(Tracks tracks);

    void onVideoSizeChanged(VideoSize videoSize);

    void onVolumeChanged(float f);
}
