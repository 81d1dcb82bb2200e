/*
 * Fixed selection of one or more formats from a track group. The constructor picks formats by
 * index, sorts them, and records where each sorted format sits in the group, so getFormat,
 * getIndexInTrackGroup and indexOf all work in sorted order. The lifecycle and playback callbacks
 * do no work. notifyChunkDurations is a separate static helper that reports per-chunk sizes to
 * observers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class FixedTrackSelection implements TrackSelection {
    public final ParcelableSegment trackGroup;
    public final int trackCount;
    public final Format[] tracks;
    public final int[] trackIndices;
    public final int length;
    public int cachedHash;

    /**
     * Despite its name, bufferedTimeMs holds indices into group.formats, and playbackPosition is
     * only stored in length. Repeated indices give repeated formats, and because the later lookup
     * matches the first identical instance, both entries then map to the same group index.
     */
    public FixedTrackSelection(int playbackPosition, ParcelableSegment group, int[] bufferedTimeMs) {
        length=playbackPosition;
        UiHelpers.checkState(bufferedTimeMs.length > 0);
        Format[] groupFormats = group.formats;
        trackGroup= group;
        trackCount=bufferedTimeMs.length;
        this.tracks =new Format[trackCount];

        for (int i = 0; i < bufferedTimeMs.length; ++i) {
            this.tracks[i] = groupFormats[bufferedTimeMs[i]];
        }

        // Sorting reorders the formats, so the indices passed in no longer line up with tracks;
        // the loop below rebuilds them by searching the group for each format by reference.
        Arrays.sort(this.tracks, new SortComparator(1));
        this.trackIndices = new int[this.trackCount];

        for (int i = 0; i < trackCount; ++i) {
            Format track=tracks[i];
            // Position of the same format instance in the group, or -1
            int indexOfTrack = -1;
            for (int j = 0; j < groupFormats.length; j++) {
                if (track == groupFormats[j]) {
                    indexOfTrack = j;
                    break;
                }
            }
            trackIndices[i] = indexOfTrack;
        }

        long[] chunkDurations = new long[trackCount];

    }

    /**
     * Sums all chunk sizes, then gives the observer at position i a ChunkDuration of that total
     * and chunkBytes[i]; for sizes {100, 300} the first observer gets (400, 100). Null entries are
     * skipped, and each non-null entry must be a TrackedChunkObserver and have a matching
     * chunkBytes slot.
     */
    public static void notifyChunkDurations(ArrayList collections, long[] chunkBytes) {
        long totalBytes = 0L;

        for (int i = 0; i < chunkBytes.length; ++i) {
            totalBytes += chunkBytes[i];
        }

        for (int i = 0; i < collections.size(); ++i) {
            ChunkObserver observer = (TrackedChunkObserver) collections.get(i);
            if (observer != null) {
                ChunkDuration duration = new ChunkDuration(totalBytes, chunkBytes[i]);
                observer.onChunkDuration(duration);
            }
        }
    }

    private final void reservedInternal() {
    }

    private final void onReleaseInternal() {
    }

    private final void onPlaybackSpeedHintInternal(float speed) {
    }

    @Override
    public final void onEnable() {

    }

    @Override
    public final void onDisable() {

    }

    @Override
    public final void onPlayWhenReady(boolean playWhenReady) {

    }

    @Override
    public void onPlaybackSpeed(float speed) {
        int temp = length;
    }


    @Override
    public final ParcelableSegment getTrackGroup() {
        return this.trackGroup;
    }

    public final void reserved() {
    }

    @Override
    public final int length() {
        return this.trackIndices.length;
    }

    @Override
    public final Format getFormat(int index) {
        return tracks[index];
    }

    @Override
    public final Format getSelectedFormat() {
        // Returns the first format in sorted order, not the first index the caller passed.
        return tracks[0];
    }

    @Override
    public final int indexOf(int index) {
        // Linear search over sorted positions; returns -1 when the group index is not selected.
        for(int i = 0; i < this.trackCount; ++i) {
            if (this.trackIndices[i] == index) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return trackIndices[index];
    }

    @Override
    public void onUpdate() {
        int temp=length;
    }

    public final void onRelease() {

    }

    public final void onPlaybackSpeedHint(float speed) {
    }

    @Override
    public void onReset() {
        int temp= length;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            FixedTrackSelection other = (FixedTrackSelection)o;
            return this.trackGroup.equals(other.trackGroup) && Arrays.equals(this.trackIndices, other.trackIndices);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Zero marks the hash as not yet computed, so a combined hash that is itself 0 is
        // recomputed on every call.
        if (this.cachedHash == 0) {
            int groupHash = System.identityHashCode(this.trackGroup);
            int indicesHash = Arrays.hashCode(this.trackIndices);
            this.cachedHash = groupHash * 31 + indicesHash;
        }

        return this.cachedHash;
    }
}
