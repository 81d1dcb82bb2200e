/*
 * Single-window timeline over every period of a manifest. Period uids are the Integers
 * firstPeriodIndex + index, and b maps such a uid back to an index. f places each period relative
 * to the window start. m fills the one window; for a dynamic manifest that meets the conditions in
 * m, it may shift the default position onto a segment time.
 */
package unnamed;

import java.util.List;

public final class PlaylistTimeline extends Timeline2 {
    public final long durationUs;
    public final int firstPeriodIndex;
    public final wf9 mediaItem;
    public final StreamManifest manifest;
    public final long positionInFirstPeriodUs;
    public final long windowDurationUs;
    public final long windowEndUs;
    public final long windowStartUs;
    public final LiveSettings tag;
    public final long defaultPositionUs;

    public PlaylistTimeline(long windowStartUs, long windowDurationUs, long durationUs, int firstPeriodIndex, long positionInFirstPeriodUs, long windowEndUs, long defaultPositionUs, StreamManifest manifest, wf9 mediaItem, LiveSettings tag) {
        // A dynamic manifest must come with live settings and a static one without them; otherwise
        // checkState fails.
        ComposeHelpers.checkState(manifest.dynamic == (tag != null));
        this.windowStartUs = windowStartUs;
        this.windowDurationUs = windowDurationUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.windowEndUs = windowEndUs;
        this.defaultPositionUs = defaultPositionUs;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
        this.tag = tag;
    }

    @Override
    public final int b(Object obj) {
        if (obj instanceof Integer) {
            // Example: with firstPeriodIndex 5 and three periods, uid 6 gives 1, while 4 or 8 give
            // -1, as does any value that is not an Integer.
            int intValue = (Integer) obj - this.firstPeriodIndex;
            if (intValue >= 0 && intValue < h()) {
                return intValue;
            }
        }
        return -1;
    }

    @Override
    public final TimelinePeriod f(int i, TimelinePeriod period, boolean z) {
        ComposeHelpers.checkElementIndex(i, h());
        StreamManifest manifest = this.manifest;
        // The id and uid are filled only when z is true; otherwise both are null.
        String id = z ? manifest.getPeriod(i).id : null;
        Integer uid = z ? Integer.valueOf(this.firstPeriodIndex + i) : null;
        long periodDurationUs = manifest.getPeriodDurationUs(i);
        // The period's position in the window is the start of this period minus the start of
        // period 0, converted by millisToMicros, minus positionInFirstPeriodUs.
        period.populate(id, uid, 0, periodDurationUs, TimeFormatUtil.millisToMicros(manifest.getPeriod(i).startMs - manifest.getPeriod(0).startMs) - this.positionInFirstPeriodUs, AdPlaybackInfo.NONE, false);
        return period;
    }

    @Override
    public final int o() {
        // Always exactly one window.
        return 1;
    }

    @Override
    public final int h() {
        return this.manifest.periods.size();
    }

    @Override
    public final Object l(int i) {
        ComposeHelpers.checkElementIndex(i, h());
        return Integer.valueOf(this.firstPeriodIndex + i);
    }

    @Override
    public final TimelineWindow m(int i, TimelineWindow window, long projectionUs) {
        // Only window index 0 is valid.
        ComposeHelpers.checkElementIndex(i, 1);
        StreamManifest manifest = this.manifest;
        long positionUs = this.defaultPositionUs;
        adjust:
        {
            // The position is adjusted only when the manifest is dynamic, minUpdatePeriodMs is not
            // -9223372036854775807L, and durationMs is -9223372036854775807L; the same test is
            // repeated below as the window's moving flag.
            if (manifest.dynamic && manifest.minUpdatePeriodMs != -9223372036854775807L && manifest.durationMs == -9223372036854775807L) {
                // A projection that pushes the position past windowEndUs sets the result to
                // -9223372036854775807L and skips the segment adjustment.
                if (projectionUs > 0) {
                    positionUs += projectionUs;
                    if (positionUs > this.windowEndUs) {
                        positionUs = -9223372036854775807L;
                        break adjust;
                    }
                }
                // Walks the periods, subtracting each duration, until the offset falls inside one;
                // the last period takes any overflow. Example: offset 25 s with three 10 s periods
                // ends in period 2 at 5 s; with two periods it stops in period 1 at 15 s.
                long offsetUs = positionUs + this.positionInFirstPeriodUs;
                long periodDurationUs = manifest.getPeriodDurationUs(0);
                int periodIndex = 0;
                while (periodIndex < manifest.periods.size() - 1 && offsetUs >= periodDurationUs) {
                    offsetUs -= periodDurationUs;
                    periodIndex++;
                    periodDurationUs = manifest.getPeriodDurationUs(periodIndex);
                }
                ManifestPeriod period = manifest.getPeriod(periodIndex);
                List list = period.adaptationSets;
                int groupIndex = 0;
                int size = list.size();
                // Look for the first group of type 2
                while (true) {
                    if (groupIndex >= size) {
                        groupIndex = -1;
                        break;
                    } else if (((AdaptationGroup) list.get(groupIndex)).type == 2) {
                        break;
                    } else {
                        groupIndex++;
                    }
                }
                if (groupIndex != -1) {
                    // Uses the index of the first representation in the first type-2 group; a null
                    // index or zero segments leaves the position as it is.
                    SegmentIndex segmentIndex = ((TrackRepresentation) ((AdaptationGroup) period.adaptationSets.get(groupIndex)).representations.get(0)).getIndex();
                    if (segmentIndex != null && segmentIndex.getSegmentCount(periodDurationUs) != 0L) {
                        // Shifts the position by the time returned for the offset's segment number
                        // minus the offset. Example: a segment time of 4 s for an offset of 5.3 s
                        // lowers the position by 1.3 s.
                        positionUs = segmentIndex.getTimeUs(segmentIndex.getSegmentNum(offsetUs, periodDurationUs)) + positionUs - offsetUs;
                    }
                }
            }
        }
        boolean movingLiveWindow = manifest.dynamic && manifest.minUpdatePeriodMs != -9223372036854775807L && manifest.durationMs == -9223372036854775807L;
        // The window covers period indices 0 through h() - 1.
        window.populate(TimelineWindow.DEFAULT_UID, this.mediaItem, manifest, this.windowStartUs, this.windowDurationUs, this.durationUs, true, movingLiveWindow, this.tag, positionUs, this.windowEndUs, 0, h() - 1, this.positionInFirstPeriodUs);
        return window;
    }
}
