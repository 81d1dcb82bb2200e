/*
 * Wraps one child source and publishes a masked timeline. It starts as a placeholder built from
 * the child's media item, then wraps each child timeline while keeping the first real window and
 * period uids. A period requested before any child timeline exists is returned as a PeriodHolder
 * and parked in pendingPeriod; onChildTimelineChanged later creates its child period at a resolved
 * position. Once isTimelineSet is true, createPeriod creates child periods at once, and
 * mapChildPeriodId maps child uids back to the placeholder uid.
 */
package unnamed;

import android.util.Pair;

public final class PlaceholderMediaSource extends CompositeSource {
    public final PlayableSource mediaSource;
    public final boolean useLazyPrepare;
    public final TimelineWindow window;
    public final TimelinePeriod period;
    public boolean isPrepared;
    public boolean isTimelineSet;
    public boolean isTimelineInitialized;
    public MaskedTimeline timeline;
    public PeriodHolder pendingPeriod;

    /**
     * The getClass calls only dereference mediaSource, so a null child throws NullPointerException
     * here; useLazyPrepare is stored as given.
     */
    public PlaceholderMediaSource(PlayableSource mediaSource, boolean useLazyPrepare) {
        this.mediaSource = mediaSource;
        boolean lazyPrepare = false;
        if (useLazyPrepare) {
            mediaSource.getClass();
            lazyPrepare = true;
        }
        this.useLazyPrepare = lazyPrepare;
        this.window = new TimelineWindow();
        this.period = new TimelinePeriod();
        mediaSource.getClass();
        MediaItem mediaItem = mediaSource.getMediaItem();
        // Starts masked with the default window uid and the placeholder period uid, so periods can
        // be requested before the child reports anything.
        this.timeline = new MaskedTimeline(new PlaceholderTimeline(mediaItem), TimelineWindow.DEFAULT_UID, MaskedTimeline.PLACEHOLDER_PERIOD_UID);
    }

    /**
     * Needs a non-null pendingPeriod. If its period uid is absent from the current timeline (index
     * -1), the override is left as is. Otherwise the requested position becomes the override,
     * clamped below a known duration: a duration of 10000000 and a request of 12000000 give
     * 9999999, and a duration of 0 gives 0.
     */
    public final void updateInitialPosition(long requestedPositionUs) {
        PeriodHolder periodHolder = this.pendingPeriod;
        MaskedTimeline timelineWrapper = this.timeline;
        int periodIndex = timelineWrapper.getIndexOfPeriod(periodHolder.id.periodUid);
        if (periodIndex != -1) {
            MaskedTimeline timelineWrapper2 = this.timeline;
            TimelinePeriod periodWindow = this.period;
            timelineWrapper2.getPeriod(periodIndex, periodWindow, false);
            long positionUs = requestedPositionUs;
            long durationUs = this.period.durationUs;
            // Keep the position inside the period when its duration is known.
            if (durationUs != -9223372036854775807L && positionUs >= durationUs) {
                positionUs = Math.max(0L, durationUs - 1);
            }
            periodHolder.preparePositionOverrideUs = positionUs;
        }
    }

    @Override
    public final MediaItem getMediaItem() {
        return this.mediaSource.getMediaItem();
    }

    @Override
    public final void releasePeriod(PlaybackPeriod mediaPeriod) {
        PeriodHolder mediaPeriodHolder = (PeriodHolder) mediaPeriod;
        PlaybackPeriod mediaPeriodInner = mediaPeriodHolder.mediaPeriod;
        // A holder whose child period was never created has nothing to release in the child.
        if (mediaPeriodInner != null) {
            PlayableSource childSource = mediaPeriodHolder.mediaSource;
            childSource.getClass();
            childSource.releasePeriod(mediaPeriodInner);
        }
        // Dropping the parked holder stops a later timeline change from creating a child period
        // for a released request.
        if (mediaPeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

    @Override
    public final void maybeThrowSourceError() {
    }

    @Override
    public final void prepareSourceInternal(DataTransferListener mediaTransferListener) {
        this.transferListener = mediaTransferListener;
        this.handler = TimeFormatUtil.createHandler(null);
        // In lazy mode the child is prepared only when createPeriod is first called.
        if (!this.useLazyPrepare) {
            this.isPrepared = true;
            prepareChildSource(this.mediaSource);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        // Clearing both flags makes the next createPeriod after re-preparation park its holder and
        // prepare the child again. isTimelineInitialized and the masked uids stay, so a new
        // timeline reuses the earlier uids.
        this.isTimelineSet = false;
        this.isPrepared = false;
        super.releaseSourceInternal();
    }

    @Override
    public final PeriodId mapChildPeriodId(PeriodId mediaPeriodId) {
        // Only a uid equal to the masked period uid is mapped to the placeholder uid, so outward
        // period ids match those handed out before the real timeline arrived. For example, with
        // masked uid X, X becomes the placeholder and Y is left unchanged.
        Object childUid = mediaPeriodId.periodUid;
        Object maskedUid = this.timeline.periodUid;
        return mediaPeriodId.copyWithPeriodUid((maskedUid == null || !maskedUid.equals(childUid)) ? childUid : MaskedTimeline.PLACEHOLDER_PERIOD_UID);
    }

    @Override
    public final void onChildTimelineChanged(Timeline2 delegateTimeline) {
        PeriodId childPeriodId;
        long positionUs;
        // Later timelines are only rewrapped with the kept uids, and the parked holder's override
        // is clamped again; no child period is created on this branch.
        if (this.isTimelineSet) {
            MaskedTimeline timelineWrapper = this.timeline;
            this.timeline = new MaskedTimeline(delegateTimeline, timelineWrapper.windowUid, timelineWrapper.periodUid);
            PeriodHolder targetPeriodHolder = this.pendingPeriod;
            if (targetPeriodHolder != null) {
                updateInitialPosition(targetPeriodHolder.preparePositionOverrideUs);
            }
            childPeriodId = null;
        } else {
            boolean empty = delegateTimeline.isEmpty();
            Object placeholderUid = MaskedTimeline.PLACEHOLDER_PERIOD_UID;
            // An empty child timeline has no window to resolve a position in, so it is only
            // wrapped, with the earlier uids if any, or else the default and placeholder uids.
            if (empty) {
                MaskedTimeline delegateTimelineWrapper;
                if (this.isTimelineInitialized) {
                    MaskedTimeline timelineWrapper2 = this.timeline;
                    delegateTimelineWrapper = new MaskedTimeline(delegateTimeline, timelineWrapper2.windowUid, timelineWrapper2.periodUid);
                } else {
                    Object defaultWindowUid = TimelineWindow.DEFAULT_UID;
                    Object newPeriodUid = placeholderUid;
                    delegateTimelineWrapper = new MaskedTimeline(delegateTimeline, defaultWindowUid, newPeriodUid);
                }
                this.timeline = delegateTimelineWrapper;
                childPeriodId = null;
            } else {
                TimelineWindow window = this.window;
                delegateTimeline.fillWindow(0, window);
                long defaultPositionUs = window.defaultPositionUs;
                Object windowUid = window.uid;
                PeriodHolder targetPeriodHolder2 = this.pendingPeriod;
                if (targetPeriodHolder2 != null) {
                    long periodUs = targetPeriodHolder2.preparePositionUs;
                    MaskedTimeline timelineWrapper3 = this.timeline;
                    Object holderPeriodUid = targetPeriodHolder2.id.periodUid;
                    TimelinePeriod periodWindow = this.period;
                    timelineWrapper3.getPeriodByUid(holderPeriodUid, periodWindow);
                    // Converts the holder's period position to a window position on the masked
                    // timeline. If that equals the masked window's default, the child's own
                    // default is used instead. For example, with a masked default of 0 and a
                    // request at 0, a child default of 2000000 is used, while a request at 3000000
                    // is kept.
                    long targetPositionUs = periodWindow.positionInWindowUs + periodUs;
                    this.timeline.getWindow(0, window, 0L);
                    positionUs = targetPositionUs == window.defaultPositionUs ? defaultPositionUs : targetPositionUs;
                } else {
                    positionUs = defaultPositionUs;
                }
                TimelinePeriod periodWindow2 = this.period;
                // Resolves the chosen window position into the child's period uid and a position
                // within that period.
                Pair requestedContentPositionUs = delegateTimeline.getPeriodPositionUs(window, periodWindow2, 0, positionUs);
                Object periodUid = requestedContentPositionUs.first;
                long contentPositionUs = (Long) requestedContentPositionUs.second;
                MaskedTimeline newTimeline;
                // Only the first timeline that arrives without earlier uids fixes the window and
                // period uids; later ones reuse them, so ids already handed out stay valid.
                if (this.isTimelineInitialized) {
                    MaskedTimeline timelineWrapper4 = this.timeline;
                    newTimeline = new MaskedTimeline(delegateTimeline, timelineWrapper4.windowUid, timelineWrapper4.periodUid);
                } else {
                    newTimeline = new MaskedTimeline(delegateTimeline, windowUid, periodUid);
                }
                this.timeline = newTimeline;
                PeriodHolder targetPeriodHolder3 = this.pendingPeriod;
                if (targetPeriodHolder3 != null) {
                    updateInitialPosition(contentPositionUs);
                    PeriodId id = targetPeriodHolder3.id;
                    Object holderUid = id.periodUid;
                    // A holder requested with the placeholder uid is retargeted to the real period
                    // uid before the child sees it.
                    if (this.timeline.periodUid != null && holderUid.equals(placeholderUid)) {
                        holderUid = this.timeline.periodUid;
                    }
                    childPeriodId = id.copyWithPeriodUid(holderUid);
                } else {
                    childPeriodId = null;
                }
            }
        }
        // Both flags are set on every path, so later calls take the isTimelineSet branch and
        // createPeriod stops parking holders.
        this.isTimelineInitialized = true;
        this.isTimelineSet = true;
        MaskedTimeline timeline = this.timeline;
        this.refreshSourceInfo(timeline);
        if (childPeriodId != null) {
            PeriodHolder mediaPeriodHolder = this.pendingPeriod;
            mediaPeriodHolder.getClass();
            long createdPeriodStartPosition = mediaPeriodHolder.preparePositionUs;
            long overridePositionUs = mediaPeriodHolder.preparePositionOverrideUs;
            // The clamped override, when set, takes precedence over the position the holder was
            // requested at.
            if (overridePositionUs != -9223372036854775807L) {
                createdPeriodStartPosition = overridePositionUs;
            }
            PlayableSource childSource = mediaPeriodHolder.mediaSource;
            childSource.getClass();
            PlaybackPeriod createdMediaPeriod = childSource.createPeriod(childPeriodId, mediaPeriodHolder.allocator, createdPeriodStartPosition);
            mediaPeriodHolder.mediaPeriod = createdMediaPeriod;
            // prepare runs now only if the holder already has a callback; otherwise the child
            // period is left unprepared here.
            if (mediaPeriodHolder.callback != null) {
                createdMediaPeriod.prepare(mediaPeriodHolder, createdPeriodStartPosition);
            }
        }
    }

    @Override
    public final PeriodHolder createPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs) {
        PeriodHolder mediaPeriodHolder = new PeriodHolder(id, allocator, startPositionUs);
        ComposeHelpers.checkState(mediaPeriodHolder.mediaSource == null);
        PlayableSource childSource = this.mediaSource;
        mediaPeriodHolder.mediaSource = childSource;
        if (this.isTimelineSet) {
            Object containingWindowUid = id.periodUid;
            Object contentUid = this.timeline.periodUid;
            Object mappedUid = containingWindowUid;
            // As in onChildTimelineChanged, a placeholder uid is swapped for the real period uid
            // once one is known.
            if (contentUid != null) {
                Object maskedUid = this.timeline.periodUid;
                if (mappedUid.equals(MaskedTimeline.PLACEHOLDER_PERIOD_UID)) {
                    mappedUid = maskedUid;
                }
            }
            PeriodId mappedId = id.copyWithPeriodUid(mappedUid);
            long requestedContentPositionUs = mediaPeriodHolder.preparePositionOverrideUs;
            if (requestedContentPositionUs != -9223372036854775807L) {
                startPositionUs = requestedContentPositionUs;
            }
            PlayableSource periodSource = mediaPeriodHolder.mediaSource;
            periodSource.getClass();
            PlaybackPeriod createdMediaPeriod = periodSource.createPeriod(mappedId, allocator, startPositionUs);
            mediaPeriodHolder.mediaPeriod = createdMediaPeriod;
            if (mediaPeriodHolder.callback != null) {
                createdMediaPeriod.prepare(mediaPeriodHolder, startPositionUs);
            }
        } else {
            // Before any timeline arrives, only the latest request is parked, replacing any
            // previous pending holder. The child is prepared here on the first request in lazy
            // mode or after a release.
            this.pendingPeriod = mediaPeriodHolder;
            if (!this.isPrepared) {
                this.isPrepared = true;
                prepareChildSource(childSource);
            }
        }
        return mediaPeriodHolder;
    }
}
