/*
 * Delivers one kind of player event to each listener it is invoked with, taking the values from
 * the PlaybackSnapshot given at construction. Kinds 0 to 7 pick specific callbacks, and any other
 * value reports the playback suppression reason.
 */
package unnamed;

public final class PlayerEventDispatcher implements ObjectConsumer
{
    public final int kind;
    public final PlaybackSnapshot player;

    public PlayerEventDispatcher(final PlaybackSnapshot player, final int kind) {
        this.kind = kind;
        this.player = player;
    }
    
    @Override
    public final void invoke(final Object o) {
        final int kind = this.kind;
        // The argument must be a PlayerEventListener or the cast throws.
        final PlayerEventListener playerEventListener = (PlayerEventListener)o;
        switch (kind) {
            case 0: {
                playerEventListener.onIsPlayingChanged(this.player.isPlaying());
                break;
            }
            case 1: {
                playerEventListener.onPlaybackParametersChanged(this.player.playbackParameters);
                break;
            }
            case 2: {
                playerEventListener.onPlayerErrorChanged(this.player.playerError);
                break;
            }
            case 3: {
                // Kind 3 reads the same playerError as kind 2 but calls onPlayerError instead.
                playerEventListener.onPlayerError(this.player.playerError);
                break;
            }
            case 4: {
                // The tracks are cast to PlayerTracks, so another type throws.
                playerEventListener.onTracksChanged((PlayerTracks)this.player.trackSelection.tracks);
                break;
            }
            case 5: {
                final PlaybackSnapshot player2 = this.player;
                // Both loading callbacks get the same flag, onLoadingChanged first.
                playerEventListener.onLoadingChanged(player2.isLoading);
                playerEventListener.onIsLoadingChanged(player2.isLoading);
                break;
            }
            case 6: {
                final PlaybackSnapshot player = this.player;
                // Kind 6 passes play-when-ready with the state; kind 7 passes the state alone.
                playerEventListener.onPlayerStateChanged(player.playWhenReady, player.playbackState);
                break;
            }
            case 7: {
                playerEventListener.onPlaybackStateChanged(this.player.playbackState);
                break;
            }
            default: {
                playerEventListener.onPlaybackSuppressionReasonChanged(this.player.suppressionReason);
                break;
            }
        }
    }
}
