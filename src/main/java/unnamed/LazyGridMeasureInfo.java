/*
 * Reports item counts, visible line counts and visible index bounds from a LazyListState. Indexes
 * are shifted by startOffset.
 */
package unnamed;

public final class LazyGridMeasureInfo implements ImageSizeInfo {
	public final LazyListState state;
	public final int startOffset;

	public LazyGridMeasureInfo(LazyListState lazyGridState, int i) {
		this.state = lazyGridState;
		this.startOffset = i;
	}

	@Override
	public final int getItemCount() {
		return this.state.getLayoutInfo().totalItemsCount;
	}

	@Override
	public final int getVisibleLines() {
		int i;
		LazyListState lazyListState = this.state;
		// With no visible items there is nothing to measure, so zero lines are reported.
		if (lazyListState.getLayoutInfo().visibleItemsInfo.isEmpty()) {
			return 0B00000000000000000000000000000000;
		}

		LazyListLayoutInfo layoutInfo = lazyListState.getLayoutInfo();
		// The viewport size packs two ints into one long. Vertical orientation reads the low 32
		// bits, and any other orientation reads the high 32 bits.
		if (layoutInfo.orientation == Orientation2.Vertical) {
			i = (int) (layoutInfo.getViewportSize() & 0xffffffffL);
		} else {
			i = (int) (layoutInfo.getViewportSize() >> 0B00000000000000000000000000100000);
		}
		int i2 = StickyHeaderHelper.averageLineSize(lazyListState.getLayoutInfo());
		// Returns viewport divided by average line size, never below 1. A zero average returns 1
		// so there is no division by zero. Example: 1000 / 300 gives 3, while 1000 / 2000 gives 0,
		// which is raised to 1.
		if (i2 == 0B00000000000000000000000000000000) {
			return 0B00000000000000000000000000000001;
		}
		int i3 = i / i2;
		if (i3 < 0B00000000000000000000000000000001) {
			return 0B00000000000000000000000000000001;
		}
		return i3;
	}

	@Override
	public final boolean hasItems() {
		return !this.state.getLayoutInfo().visibleItemsInfo.isEmpty();
	}

	@Override
	public final int getFirstVisibleIndex() {
		// The first index subtracts startOffset and is clamped at 0.
		return Math.max(0B00000000000000000000000000000000, this.state.scrollPosition.indexState.getIntValue() - this.startOffset);
	}

	@Override
	public final int getLastVisibleIndex() {
		// The last visible item's index plus startOffset is capped at itemCount - 1. With an empty
		// visible list, CollectionUtils3.last has no element to return.
		return Math.min(getItemCount() - 0B00000000000000000000000000000001, ((LazyMeasuredItem) (LazyItemInfo) CollectionUtils3.last(this.state.getLayoutInfo().visibleItemsInfo)).index + this.startOffset);
	}
}
