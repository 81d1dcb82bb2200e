/*
 * Builds a MeasuredListItem for one index of a lazy list. It looks up the item and its content
 * type, measures its placeables under the given constraints, and takes the cross-axis size from
 * the fixed constraint. Layout settings are read from the LazyMeasuredItemProviderImpl view of
 * this object.
 */
package unnamed;

import java.util.List;

public abstract class LazyMeasuredItemProvider implements MeasuredItemSource
{
    public final LazyItemsProvider itemProvider;
    
    public final ItemMeasureScope measureScope;
    
    public final int itemSpacing;
    
    public LazyMeasuredItemProvider(final LazyItemsProvider itemProvider, final ItemMeasureScope measureScope, final int itemSpacing) {
        this.itemProvider = itemProvider;
        this.measureScope = measureScope;
        this.itemSpacing = itemSpacing;
    }
    
    /**
     * n selects the item for the lookup, the content type and the measurement. n4 holds the
     * constraints. n2, n3 and n5 are only forwarded to MeasuredListItem.
     */
    public final MeasuredListItem measureItem(final int n, final int n2, final int n3, final long n4, final int n5) {
        final LazyItemsProvider itemProvider = this.itemProvider;
        final Object item = itemProvider.getItem(n);
        final Object b = itemProvider.content.getContentType(n);
        // The measure scope must be an ItemMeasureScopeImpl, or this cast throws
        // ClassCastException.
        final List placeables = ((ItemMeasureScopeImpl)this.measureScope).measure(n, n4);
        int crossAxisSize;
        // A fixed width is preferred. Otherwise a missing fixed height is only logged, and
        // getFixedHeight is still read.
        if (Constraints2.hasFixedWidth(n4)) {
            crossAxisSize = Constraints2.getFixedWidth(n4);
        }
        else {
            if (!Constraints2.hasFixedHeight(n4)) {
                DebugLog.error("does not have fixed height");
            }
            crossAxisSize = Constraints2.getFixedHeight(n4);
        }
        // Only LazyMeasuredItemProviderImpl subclasses work: any other subclass throws
        // ClassCastException here.
        final LazyMeasuredItemProviderImpl provider = (LazyMeasuredItemProviderImpl)this;
        final UiLayoutDirection layoutDirection = ((ItemMeasureScopeImpl)provider.layoutScope).subcomposeScope.getLayoutDirection();
        final androidx.compose.foundation.lazy.layout.b animator = provider.state.animator;
        final int afterPadding = provider.afterPadding;
        final long offset = provider.offset;
        final boolean vertical = provider.vertical;
        final boolean reversed = provider.reversed;
        final int beforePadding = provider.beforePadding;
        return new MeasuredListItem(n, item, vertical, crossAxisSize, n5, reversed, layoutDirection, beforePadding, afterPadding, placeables, offset, b, animator, n4, n2, n3);
    }
}
