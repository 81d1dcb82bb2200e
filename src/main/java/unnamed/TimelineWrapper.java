/*
 * Forwarding timeline with two modes, chosen by the constructor. Mode 0 flags each period as a
 * placeholder, unless its window is live. A live window's period is instead re-set from its own
 * fields with AdPlaybackState2.NONE and a true flag. Mode 1 gives every window the stored media
 * item, and that item's local configuration tag or null when there is none.
 */
package unnamed;

public final class TimelineWrapper extends ForwardingTimeline2 {
    public final Bundleable2 mediaItem;
    public final int mode;

    public TimelineWrapper(Timeline2 timeline) {
        super(timeline);
        this.mode = 0;
        // In mode 0 this scratch Window2 is reused by every getPeriod call for the live check.
        this.mediaItem = new Window2();
    }

    public TimelineWrapper(Timeline2 timeline2, MediaItem2 item) {
        super(timeline2);
        this.mode = 1;
        this.mediaItem = item;
    }

    @Override
    public Period2 getPeriod(int periodIndex, Period2 period, boolean setIds) {
        switch (this.mode) {
            case 0:
                Timeline2 timeline2 = this.timeline;
                Period2 result = timeline2.getPeriod(periodIndex, period, setIds);
                if (timeline2.getWindow(result.windowIndex, (Window2) this.mediaItem, 0L).isLive()) {
                    result.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackState2.NONE, true);
                } else {
                    result.isPlaceholder = true;
                }
                return result;
            default:
                return super.getPeriod(periodIndex, period, setIds);
        }
    }

    @Override
    public Window2 getWindow(int windowIndex, Window2 window2, long defaultPositionProjectionUs) {
        switch (this.mode) {
            case 1:
                super.getWindow(windowIndex, window2, defaultPositionProjectionUs);
                MediaItem2 item = (MediaItem2) this.mediaItem;
                window2.mediaItem = item;
                LocalConfiguration2 localConfiguration = item.localConfiguration;
                window2.tag = localConfiguration != null ? localConfiguration.tag : null;
                return window2;
            default:
                return super.getWindow(windowIndex, window2, defaultPositionProjectionUs);
        }
    }
}
