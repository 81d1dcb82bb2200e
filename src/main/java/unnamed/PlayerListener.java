/*
 * Callback contract for a media player. Each method reports one kind of change, such as playback
 * state, errors, tracks, timeline or media item. onEvents receives the player together with the
 * events object.
 */
package unnamed;

public interface PlayerListener {
    void onAvailableCommandsChanged(IntListBundle intListBundle);

    void onEvents(Player player, PlayerEvents playerEvents);

    void onIsLoadingChanged(boolean z);

    void onIsPlayingChanged(boolean z);

    void onLoadingChanged(boolean z);

    void onMediaItemTransition(MediaItem mediaItem, int i);

    void onMediaMetadataChanged(MediaMetadata mediaMetadata);

    void onPlayWhenReadyChanged(boolean z, int i);

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onPlaybackStateChanged(int i);

    void onPlaybackSuppressionReasonChanged(int i);

    void onPlayerError(PlaybackException playbackException);

    void onPlayerErrorChanged(PlaybackException playbackException);

    void onPlayerStateChanged(boolean z, int i);

    void onPositionDiscontinuity(int i);

    /**
     * This overload also carries two position snapshots along with the int, while the overload
     * above carries only the int.
     */
    void onPositionDiscontinuity(PositionInfo positionInfo, PositionInfo positionInfo2, int i);

    void onRepeatModeChanged(int i);

    void onSeekProcessed();

    void onShuffleModeEnabledChanged(boolean z);

    void onTimelineChanged(Timeline2 timeline2, int i);

    void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters);

    /**
     * Receives a slot array with a track selection array, while onTracksInfoChanged receives a
     * single tracks info object.
     */
    void onTracksChanged(SlotArray slotArray, TrackSelectionArray trackSelectionArray);

    void onTracksInfoChanged(TracksInfo tracksInfo);
}
