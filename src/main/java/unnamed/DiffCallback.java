/*
 * Abstract contract for comparing an old and a new list by position: the two sizes, whether two
 * positions hold the same item, whether their contents match, and an optional change payload.
 */
package unnamed;

public abstract class DiffCallback {
    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

    /**
     * Subclasses that do not override this report no payload for a changed item.
     */
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }

    public abstract int getNewListSize();

    public abstract int getOldListSize();
}
