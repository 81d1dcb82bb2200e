/*
 * Delivers one of two player-state events to a listener. Variant 0 sends the snapshot's timeline,
 * and any other variant sends its playWhenReady flag, each with the stored reason.
 */
package unnamed;

public final class TimelineNotifier implements ChangeListener {
    public final int variant;
    public final PlayerStateSnapshot playerState;
    public final int reason;

    /**
     * The reason comes second and the variant last in this argument list.
     */
    public TimelineNotifier(PlayerStateSnapshot playerStateSnapshot, int i, int i2) {
        this.variant = i2;
        this.playerState = playerStateSnapshot;
        this.reason = i;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.variant;
        PlayerStateSnapshot playerStateSnapshot = this.playerState;
        switch (i) {
            case 0:
                ((PlayerListener) obj).onTimelineChanged(playerStateSnapshot.timeline, this.reason);
                return;
            default:
                ((PlayerListener) obj).onPlayWhenReadyChanged(playerStateSnapshot.playWhenReady, this.reason);
                return;
        }
    }
}
