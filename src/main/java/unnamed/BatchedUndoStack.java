package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class BatchedUndoStack {
    public boolean canRedo;
    public boolean canUndo;
    public final LaserTrailList batches = new LaserTrailList();
    public final LaserTrailList pending = new LaserTrailList();
    public final LaserTrailList undone = new LaserTrailList();

    public final void push(Object obj) {
        addToLastBatch(obj);
        this.pending.add(obj);
        this.undone.clear();
        updateFlags();
    }

    // Batches hold at most 12 entries; a full batch starts a new one.
    public final void addToLastBatch(Object obj) {
        LaserTrailList batchList = this.batches;
        int lastIndex = batchList.size() - 1;
        if (CollectionUtils3.getOrNull(lastIndex, batchList) == null || ((List) batchList.get(lastIndex)).size() >= 12) {
            batchList.add(ListFactory.mutableListOf(obj));
        } else {
            ((List) batchList.get(lastIndex)).add(obj);
        }
    }

    public final boolean isLastBatchFull() {
        LaserTrailList batchList = this.batches;
        return !batchList.isEmpty() && ((List) batchList.get(batchList.size() - 1)).size() == 12;
    }

    public final Object pop() {
        LaserTrailList batchList = this.batches;
        if (batchList.isEmpty()) {
            return null;
        }
        if (batchList.size() == 1 && ((List) batchList.get(0)).isEmpty()) {
            return null;
        }
        if (((List) batchList.get(batchList.size() - 1)).isEmpty() && !((Collection) batchList.get(batchList.size() - 2)).isEmpty()) {
            return CollectionUtils3.last((List) batchList.get(batchList.size() - 2));
        }
        return CollectionUtils3.last((List) batchList.get(batchList.size() - 1));
    }

    public final List getLastBatch() {
        LaserTrailList batchList = this.batches;
        return !batchList.isEmpty() ? (List) batchList.get(batchList.size() - 1) : EmptyList.INSTANCE;
    }

    public final void clear() {
        this.batches.clear();
        this.pending.clear();
        this.undone.clear();
        updateFlags();
    }

    public final Object redo() {
        LaserTrailList pendingList = this.pending;
        if (pendingList.isEmpty()) {
            return null;
        }
        Object removed = pendingList.remove(ListFactory.lastIndex(pendingList));
        this.undone.add(removed);
        LaserTrailList batchList = this.batches;
        int lastIndex = batchList.size() - 1;
        if (((List) batchList.get(lastIndex)).isEmpty()) {
            batchList.remove(lastIndex);
        }
        int newLastIndex = batchList.size() - 1;
        ((List) batchList.get(newLastIndex)).remove(ListFactory.lastIndex((List) batchList.get(newLastIndex)));
        updateFlags();
        return removed;
    }

    public final void updateFlags() {
        this.canUndo = !this.pending.isEmpty();
        this.canRedo = !this.undone.isEmpty();
    }
}
