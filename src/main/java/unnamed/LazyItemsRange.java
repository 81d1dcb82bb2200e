/*
 * Tracks a center index and keeps, in a state holder, the IntRange that
 * Companion.calculateNearestItemsRange derives from that index and the fixed before and after
 * counts. getValue reads the range currently stored.
 */
package unnamed;

import kotlin.ranges.IntRange;

public final class LazyItemsRange implements ActivityHolder {

	public static final ItemsRangeCalculator Companion = new ItemsRangeCalculator(null);

	public final int beforeCount;

	public final int afterCount;

	public int currentIndex;

	public final MutableStatePolicyParcel rangeState;

	public LazyItemsRange(int initialIndex, int beforeCount, int afterCount) {
		this.beforeCount = beforeCount;
		this.afterCount = afterCount;

		// The initial range is computed eagerly, so getValue has a range before any setCenterIndex
		// call.
		MutableStatePolicyParcel state = new MutableStatePolicyParcel((IntRange) Companion.calculateNearestItemsRange(initialIndex, beforeCount, afterCount),
			(ApiAdapter) ApiAdapter.DEFAULT);

		rangeState = state;
		currentIndex = initialIndex;
	}

	public final void setCenterIndex(final int newIndex) {
		// The range is recomputed and written only when the index really changes, so rangeState is
		// not rewritten with an equal value.
		if (newIndex != this.currentIndex) {
			this.currentIndex = newIndex;

			final IntRange range = (IntRange) Companion.calculateNearestItemsRange(newIndex, this.beforeCount, this.afterCount);
			this.rangeState.setValue((Object) range);
		}
	}

	@Override
	public final Object getValue() {
		return (IntRange) this.rangeState.getValue();
	}
}
