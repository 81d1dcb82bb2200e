/*
 * Presents several child timelines as one timeline whose windows and periods are the children's,
 * laid end to end. The constructor records, for each child, the global index of its first window
 * and first period. Every lookup finds the owning child from a global index, asks that child with
 * the local index, and adds the child's offset back. Period and window uids are wrapped as a Pair
 * of child uid and child-level uid so they stay distinct across children. Moving across child
 * borders follows either list order or the ShuffleOrder, skipping empty children.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Concatenated implementation of {@link Timeline}.
 */
public final class ConcatenatedTimeline extends Timeline {

    public static final int $stable = 0;

    /**
     * Sum of the children's window counts, computed in the constructor.
     */
    public final int windowCount;
    /**
     * Taken from the shuffle order length, not from timelines.length. Non-shuffled navigation uses
     * it as the child bound, so both must describe the same children.
     */
    public final int childCount;

    public final Timeline[] timelines;
    /**
     * Prefix sums: entry i is the number of periods in children 0 to i-1, which is child i's first
     * global period index.
     */
    public final int[] firstPeriodIndices;
    /**
     * Same for windows. For example, children with 2, 0 and 3 windows give [0, 2, 2] and
     * windowCount 5, so an empty child shares its start offset with the next child.
     */
    public final int[] firstWindowIndices;
    public final Object[] uids;
    /**
     * Maps each child uid to its position. With duplicate uids the later child wins, because put
     * overwrites.
     */
    public final HashMap<Object, Integer> childIndexByUid;
    public final int periodCount;

    /**
     * Creates a concatenated timeline with the specified child timelines.
     *
     * @param timelineHolders The timelines to concatenate.
     * @param shuffleOrder    The shuffle order.
     */
    public ConcatenatedTimeline(ArrayList<TimelineHolder> timelineHolders, ShuffleOrder shuffleOrder) {
        // Both helpers walk the same list in order, so timelines[i] and uids[i] come from the same
        // holder.
        this(timelinesOf(timelineHolders), uidsOf(timelineHolders), shuffleOrder);
    }

    private static Timeline[] timelinesOf(ArrayList<TimelineHolder> timelineHolders) {
        Timeline[] timelines = new Timeline[timelineHolders.size()];
        int index = 0;
        for (TimelineHolder timelineHolder : timelineHolders) {
            timelines[index] = timelineHolder.getTimeline();
            index++;
        }
        return timelines;
    }

    private static Object[] uidsOf(ArrayList<TimelineHolder> timelineHolders) {
        Object[] uids = new Object[timelineHolders.size()];
        int index = 0;
        for (TimelineHolder timelineHolder : timelineHolders) {
            uids[index] = timelineHolder.getUid();
            index++;
        }
        return uids;
    }

    public final ShuffleOrder shuffleOrder;

    public ConcatenatedTimeline(Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
        this.shuffleOrder = shuffleOrder;

        childCount = shuffleOrder.shuffled.length;
        this.timelines = timelines;

        firstPeriodIndices = new int[timelines.length];
        firstWindowIndices = new int[timelines.length];
        this.uids = uids;
        childIndexByUid = new HashMap<>();

        int index = 0;
        int windowCount = 0;
        int periodCount = 0;
        // Each offset is stored before that child's own counts are added, so every entry holds the
        // total of the children before it.
        for (Timeline timeline : timelines) {
            this.timelines[index] = timeline;
            firstWindowIndices[index] = windowCount;
            firstPeriodIndices[index] = periodCount;
            windowCount += timeline.getWindowCount();
            periodCount += this.timelines[index].getPeriodCount();
            childIndexByUid.put(uids[index], index);
            index++;
        }
        this.windowCount = windowCount;
        this.periodCount = periodCount;
    }

    @Override
    public final int getWindowCount() {
        return windowCount;
    }

    @Override
    public final int getPeriodCount() {
        return periodCount;
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (childCount == 0) {
            return -1;
        }
        // Starts from the first child in play order: shuffled[0] when shuffling, otherwise child
        // 0. The length check cannot fail here, since childCount equals that length and is
        // non-zero.
        int firstChildIndex = shuffleModeEnabled ? (shuffleOrder.shuffled.length > 0 ? shuffleOrder.shuffled[0] : -1) : 0;
        // Empty children have no windows, so the loop steps forward in the same order until it
        // finds one. Running out of children returns -1.
        while (timelines[firstChildIndex].isEmpty()) {
            firstChildIndex = getNextChildIndex(firstChildIndex, shuffleModeEnabled);
            if (firstChildIndex == -1) {
                return -1;
            }
        }
        return firstWindowIndices[firstChildIndex] + timelines[firstChildIndex].getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        if (childCount == 0) {
            return -1;
        }
        // Mirror of getFirstWindowIndex: begin at the last child in play order and step backwards
        // past empty children.
        int lastChildIndex = shuffleModeEnabled ? (shuffleOrder.shuffled.length > 0
                ? shuffleOrder.shuffled[shuffleOrder.shuffled.length - 1] : -1) : childCount - 1;
        while (timelines[lastChildIndex].isEmpty()) {
            lastChildIndex = getPreviousChildIndex(lastChildIndex, shuffleModeEnabled);
            if (lastChildIndex == -1) {
                return -1;
            }
        }

        return firstWindowIndices[lastChildIndex] + timelines[lastChildIndex].getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Find next window within current child.
        int childIndex = AndroidUtils.floorIndex(firstWindowIndices, windowIndex + 1, false, false);
        int firstWindowIndexInChild = firstWindowIndices[childIndex];
        // Repeat mode 2 is passed to the child as 0, so the child reports -1 at its own end
        // instead of wrapping. Wrapping is then done once, across the whole concatenation, below.
        // Other modes pass through unchanged.
        int nextIndexWithinChild = timelines[childIndex].getNextWindowIndex(windowIndex - firstWindowIndexInChild,
                repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
        if (nextIndexWithinChild != -1) {
            return firstWindowIndexInChild + nextIndexWithinChild;
        }

        // Try the first non-empty next child.
        int nextChildIndex = getNextChildIndex(childIndex, shuffleModeEnabled);
        // Skips empty children. The first non-empty one contributes its first window, shifted by
        // its offset.
        while (nextChildIndex != -1 && timelines[nextChildIndex].isEmpty()) {
            nextChildIndex = getNextChildIndex(nextChildIndex, shuffleModeEnabled);
        }
        if (nextChildIndex != -1) {
            return firstWindowIndices[nextChildIndex]
                    + timelines[nextChildIndex].getFirstWindowIndex(shuffleModeEnabled);
        }
        // Wrap around to the first window in repeat mode 2.
        if (repeatMode == 2) {
            return getFirstWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        // Periods use the same floor search over firstPeriodIndices that windows use over
        // firstWindowIndices.
        int childIndex = AndroidUtils.floorIndex(firstPeriodIndices, periodIndex + 1, false, false);
        int firstWindowIndexInChild = firstWindowIndices[childIndex];
        int firstPeriodIndexInChild = firstPeriodIndices[childIndex];
        timelines[childIndex].getPeriod(periodIndex - firstPeriodIndexInChild, period, setIds);
        // The child fills in a child-local window index; adding the child's first window index
        // makes it global.
        period.windowIndex += firstWindowIndexInChild;
        if (setIds) {
            Object periodUidInChild = period.uid;
            // With setIds the child must supply a period uid; a null uid throws here instead of
            // being wrapped.
            Objects.requireNonNull(periodUidInChild);
            // Composite uid (child uid, child period uid), the same shape that getIndexOfPeriod
            // and getPeriodByUid take apart.
            period.uid = Pair.create(uids[childIndex], periodUidInChild);
        }
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        int childIndex = AndroidUtils.floorIndex(firstPeriodIndices, periodIndex + 1, false, false);
        int firstPeriodIndexInChild = firstPeriodIndices[childIndex];
        Object periodUidInChild = timelines[childIndex].getUidOfPeriod(periodIndex - firstPeriodIndexInChild);
        return Pair.create(uids[childIndex], periodUidInChild);
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode,
                                            boolean shuffleModeEnabled) {
        // Find previous window within current child.
        int childIndex = AndroidUtils.floorIndex(firstWindowIndices, windowIndex + 1, false, false);
        int firstWindowIndexInChild = firstWindowIndices[childIndex];
        // As in getNextWindowIndex, mode 2 is hidden from the child so that wrapping happens only
        // at this level.
        int previousWindowIndexInChild = timelines[childIndex].getPreviousWindowIndex(
                windowIndex - firstWindowIndexInChild,
                repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
        if (previousWindowIndexInChild != -1) {
            return firstWindowIndexInChild + previousWindowIndexInChild;
        }
        // Try the last window of the previous non-empty child.
        int previousChildIndex = getPreviousChildIndex(childIndex, shuffleModeEnabled);
        while (previousChildIndex != -1 && timelines[previousChildIndex].isEmpty()) {
            previousChildIndex = getPreviousChildIndex(previousChildIndex, shuffleModeEnabled);
        }
        if (previousChildIndex != -1) {
            return firstWindowIndices[previousChildIndex]
                    + timelines[previousChildIndex].getLastWindowIndex(shuffleModeEnabled);
        }
        // Wrap around to the last window in repeat mode 2.
        if (repeatMode == 2) {
            return getLastWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }


    @Override
    public final Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
        int childIndex = AndroidUtils.floorIndex(firstWindowIndices, windowIndex + 1, false, false);
        int firstWindowIndexInChild = firstWindowIndices[childIndex];
        int firstPeriodIndexInChild = firstPeriodIndices[childIndex];
        timelines[childIndex].getWindow(windowIndex - firstWindowIndexInChild, window,
                defaultPositionProjectionUs);
        Object windowUid = uids[childIndex];
        // A child with a single window reports SINGLE_WINDOW_UID, and that case uses the child uid
        // alone. Any other window uid is wrapped as (child uid, window uid).
        window.uid = Window2.SINGLE_WINDOW_UID.equals(window.uid) ? windowUid : Pair.create(windowUid, window.uid);
        // The window's period bounds are child-local and are shifted into the global period range.
        window.firstPeriodIndex += firstPeriodIndexInChild;
        window.lastPeriodIndex += firstPeriodIndexInChild;
        return window;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Only Pair uids can match. Anything else, an unknown child uid, or a period the child
        // does not know yields -1.
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Pair<?, ?> childUidAndChildPeriodUid = (Pair<?, ?>) uid;
        Object childUid = childUidAndChildPeriodUid.first;
        Object periodUid = childUidAndChildPeriodUid.second;
        if (!childIndexByUid.containsKey(childUid)) {
            return -1;
        }
        int childIndex = childIndexByUid.get(childUid);
        int periodIndexInChild = timelines[childIndex].getIndexOfPeriod(periodUid);
        // A child answer of -1 stays -1; otherwise the child's first global period index is added.
        return periodIndexInChild == -1 ? -1 : firstPeriodIndices[childIndex] + periodIndexInChild;
    }

    @Override
    public final Period getPeriodByUid(Object uid, Period period) {
        // The uid must be a Pair as produced by getPeriod or getUidOfPeriod; it is cast without a
        // check.
        Pair<?, ?> childUidAndChildPeriodUid = (Pair<?, ?>) uid;
        Object childUid = childUidAndChildPeriodUid.first;
        Object periodUidInChild = childUidAndChildPeriodUid.second;
        Integer index = childIndexByUid.get(childUid);
        int childIndex = index == null ? -1 : index;
        int firstWindowIndexInChild = firstWindowIndices[childIndex];
        timelines[childIndex].getPeriodByUid(periodUidInChild, period);
        period.windowIndex += firstWindowIndexInChild;
        // The composite uid is stored back, replacing the child-level uid that the child set.
        period.uid = uid;
        return period;
    }

    public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            // indexInShuffled[c] is read as child c's position in shuffled, and the next child is
            // the one after it. For example, shuffled [2, 0, 1] with indexInShuffled [1, 2, 0]
            // makes child 0 the next of child 2, while child 1 has no next child (-1).
            if (shuffleOrder.indexInShuffled[childIndex] + 1 < shuffleOrder.shuffled.length) {
                return shuffleOrder.shuffled[shuffleOrder.indexInShuffled[childIndex] + 1];
            } else {
                return -1;
            }
        } else {
            // In list order the last child, childCount - 1, has no successor.
            return childIndex < childCount - 1 ? childIndex + 1 : -1;
        }
    }

    public final int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            // Previous child in shuffle order; the child at position 0 has none.
            if (shuffleOrder.indexInShuffled[childIndex] > 0) {
                return shuffleOrder.shuffled[shuffleOrder.indexInShuffled[childIndex] - 1];
            } else {
                return -1;
            }
        } else {
            return childIndex > 0 ? childIndex - 1 : -1;
        }
    }
}
