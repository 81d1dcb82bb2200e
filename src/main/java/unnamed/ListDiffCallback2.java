/*
 * Adapts a ListDiffTask's old and new lists to a position-based diff callback. Each method reads
 * the items at the given positions and passes the comparison to the item callback configured on
 * the task's differ. Nulls are handled here, so the item callback only ever sees two non-null
 * values: two nulls count as the same item with the same contents.
 */
package unnamed;

public final class ListDiffCallback2 extends DiffCallback {
    public final ListDiffTask state;

    public ListDiffCallback2(ListDiffTask state) {
        this.state = state;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object old = state.oldList.get(oldItemPosition);
        Object neu = state.newList.get(newItemPosition);
        if(old != null && neu != null) {
            ListDiffTask state2 = state;
            return ((ItemDiffCallback) ((ListDiffer) state2.differ).config.diffCallback).areContentsTheSame(old, neu);
        }
        if(old == null && neu == null) {
            return true;
        }
        // Exactly one null reaches here only if contents are asked for a pair that areItemsTheSame
        // reports as different.
        throw new AssertionError();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object old = state.oldList.get(oldItemPosition);
        Object neu = state.newList.get(newItemPosition);
        if(old != null && neu != null) {
            ListDiffTask state2 = state;
            return ((ItemDiffCallback) ((ListDiffer) state2.differ).config.diffCallback).areItemsTheSame(old, neu);
        }
        if(old == null && neu == null) {
            return true;
        }
        // One null and one non-null item are always different items.
        return false;
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object old = state.oldList.get(oldItemPosition);
        Object neu = state.newList.get(newItemPosition);
        if(old != null && neu != null) {
            ListDiffTask state2 = state;
            return ((ItemDiffCallback) ((ListDiffer) state2.differ).config.diffCallback).getChangePayload(old, neu);
        }
        // Any pair with a null, including two nulls, has no payload and throws.
        throw new AssertionError();
    }

    @Override
    public final int getNewListSize() {
        return state.newList.size();

    }

    @Override
    public final int getOldListSize() {
        return state.oldList.size();
    }
}
