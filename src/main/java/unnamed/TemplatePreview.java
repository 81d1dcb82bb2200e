/*
 * Measured lazy-list item made of one or more placeables laid end to end along the main axis. The
 * constructor sums their main-axis sizes and keeps the largest cross-axis size. position must run
 * first: it fills packedOffsets with an x,y pair per placeable and records the layout's main-axis
 * length. drawItems then reads each pair back, mirrors it when the layout is reversed, adds
 * visualOffset and places the placeable.
 */
package unnamed;

import java.util.List;

import kotlin.KotlinNothingValueException;

public final class TemplatePreview implements LazyListItemInfo, IndexedItem {
    public final int index;
    public final Object key;
    public final boolean isVertical;
    public final long constraints;
    public final Object contentType;
    public final int mainAxisSize;
    public final int maxOffset;
    public final int crossAxisSize;
    public final List placeables;
    public final HorizontalAlignmentType horizontalAlignment;
    public final VerticalAlignment verticalAlignment;
    public final LayoutDirection layoutDirection;
    public final boolean reverseLayout;
    public final int spacing;
    public final androidx.compose.foundation.lazy.layout.b placementAnimator;
    public int mainAxisPosition;
    public int layoutStart;
    public final int[] packedOffsets;
    public boolean needsAnimation;
    private final long visualOffset;

    public TemplatePreview(int index, List placeables, boolean isVertical, HorizontalAlignmentType horizontalAlignmentType,
                    VerticalAlignment verticalAlignmentType, LayoutDirection layoutDirection,
                    boolean reverseLayout, int lane,
                    int span, int spacing,
                    long constraints, Object key,
                    Object contentType, androidx.compose.foundation.lazy.layout.b placementAnimator,
                    long visualOffset) {
        this.index = index;
        this.placeables = placeables;
        this.isVertical = isVertical;
        this.horizontalAlignment = horizontalAlignmentType;
        this.verticalAlignment = verticalAlignmentType;
        this.layoutDirection = layoutDirection;
        this.reverseLayout = reverseLayout;
        this.spacing = spacing;
        this.constraints = constraints;
        this.key = key;
        this.contentType = contentType;
        this.placementAnimator = placementAnimator;
        this.visualOffset = visualOffset;
        // 0x80000000 is Integer.MIN_VALUE. It marks that position has not run yet, and drawItems
        // checks for it.
        this.layoutStart = 0x80000000;
        int size = placeables.size();
        int maxSize = 0;
        int maxSecondary = 0;
        // Example: a vertical item with placeables of 40x20 and 60x30 gets mainAxisSize 20+30=50
        // and crossAxisSize max(40,60)=60.
        for (int i = 0; i < size; i++) {
            Placeable placeable = (Placeable)placeables.get(i);
            maxSize += isVertical ? placeable.height : placeable.width;
            maxSecondary = Math.max(maxSecondary, !isVertical ? placeable.height : placeable.width);
        }
        this.mainAxisSize = maxSize;
        // Extent including the trailing spacing, clamped at 0; for example 50 + 8 gives 58, while
        // 50 - 60 would give 0.
        this.maxOffset = Math.max(0, this.mainAxisSize + this.spacing);
        this.crossAxisSize = maxSecondary;
        // Two ints per placeable: x at the even index and y at the odd index.
        this.packedOffsets = new int[placeables.size() * 2];
    }

    /**
     * Places each placeable at its stored offset. The warning fires when position was never
     * called, because layoutStart still holds the marker.
     */
    public final void drawItems(PlacementScope scope) {
           if (this.layoutStart == 0x80000000) {
            DebugLog.raise("position() should be called first");
        }

        int size = this.placeables.size();
        for (int idx = 0; idx < size; ++idx) {
            Placeable placeable = (Placeable)this.placeables.get(idx);
            int itemMainAxisSize = this.isVertical ? placeable.height : placeable.width;
            long itemOffset = this.getPackedOffset(idx);

            androidx.compose.foundation.lazy.layout.b animator = this.placementAnimator;
            Object itemKey = this.key;

            animator.a(idx, itemKey);

            // Mirror the offset along the main axis when the layout is reversed
            if (this.reverseLayout) {
                IntSizeType companion = IntOffset.companion;
                long packedX;
                long packedY;
                // Example, vertical with layoutStart 500: an item at y 100 with height 50 moves to
                // 500 - 100 - 50 = 350, so its far edge sits where its near edge was counted from
                // the end.
                if (this.isVertical) {
                    int x = (int) (itemOffset >> 32);
                    int y = this.layoutStart - (int) (itemOffset & 0xFFFFFFFFL);
                    packedX = (long) x << 32;
                    packedY = y - itemMainAxisSize;
                } else {
                    packedX = (long) (this.layoutStart - (int) (itemOffset >> 32) - itemMainAxisSize) << 32;
                    packedY = (int) (itemOffset & 0xFFFFFFFFL);
                }
                // packedY is masked to 32 bits before the OR, so a negative y cannot fill the x
                // half with sign bits.
                itemOffset = packedY & 0xFFFFFFFFL | packedX;
            }

            // The visual offset is added to every placement offset.
            long finalPlacementOffset = IntOffset.plus(itemOffset, this.visualOffset);
            // Vertical items go through placeAt and horizontal ones through placeRelativeAt.
            if (this.isVertical) {
                PlacementScope.placeAt(scope, placeable, finalPlacementOffset);
                continue;
            }

            PlacementScope.placeRelativeAt(scope, placeable, finalPlacementOffset);
        }
    }

    /**
     * Walks the placeables with a running main-axis offset, each getting a cross-axis offset from
     * the alignment, and stores layoutStart as the layout height for vertical items or the width
     * for horizontal ones.
     */
    public final void position(int offset, int layoutWidth, int layoutHeight) {
        this.mainAxisPosition = offset;

        layoutStart = this.isVertical ? layoutHeight : layoutWidth;

        List placeables = this.placeables;
        int size = placeables.size();

        for(int i = 0; i < size; ++i) {
            Placeable placeable = (Placeable)placeables.get(i);
            int offsetIdx = i * 2;

            if (this.isVertical) {
                HorizontalAlignmentType horizontal_aligment = this.horizontalAlignment;
                // Vertical items need a horizontal alignment and horizontal items a vertical one;
                // a missing alignment is reported as fatal.
                if (horizontal_aligment == null) {
                    DebugLog.raiseFatal("null horizontalAlignment when isVertical == true");
                    throw new KotlinNothingValueException();
                }

                int width = placeable.width;

                int crossOffset = horizontal_aligment
                        .align(width, layoutWidth, this.layoutDirection);

                this.packedOffsets[offsetIdx] = crossOffset;
                this.packedOffsets[offsetIdx + 1] = offset;
            } else {
                this.packedOffsets[offsetIdx] = offset;

                VerticalAlignment vertical_alignment = this.verticalAlignment;
                if (vertical_alignment == null) {
                    DebugLog.raiseFatal("null verticalAlignment when isVertical == false");
                    throw new KotlinNothingValueException();
                }

                packedOffsets[offsetIdx + 1] = ((VerticalAligner) vertical_alignment).align(placeable.height, layoutHeight);

            }

            // Example: a vertical item with offset 100 and heights 20 and 30 places them at y 100
            // and y 120.
            offset += this.isVertical ? placeable.height : placeable.width;
        }
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    // x is kept in the high 32 bits, y in the low 32 bits
    @Override
    public final long getPackedOffset(int idx) {
        int offsetIdx = idx * 2;
        int[] offsets = this.packedOffsets;
        int xOffset = offsets[offsetIdx];
        int yOffset = offsets[offsetIdx + 1];

        long xShifted = ((long)xOffset << 32);
        // The mask stops a negative y from sign-extending into the x half; for example, x 3 and y
        // -1 pack to 0x00000003FFFFFFFF.
        long yShifted = 0xFFFFFFFFL & ((long)yOffset);

        long pic = xShifted | yShifted;
        IntSizeType companion = IntOffset.companion;

        return pic;
    }

    @Override
    public final int getSpanCount() {
        return 0;
    }

        @Override
        public final int getPlaceablesCount() {
            return this.placeables.size();
        }

        @Override
        public final int getLanes() {
            return 1;
        }

        @Override
        public final boolean isVertical() {
            return this.isVertical;
        }

        @Override
        public final int getMaxOffset() {
            return this.maxOffset;
        }

        /**
         * Returns the placeable's parent data, not the contentType field.
         */
        @Override
        public final Object getContentType(int idx) {
            return ((Placeable)this.placeables.get(idx)).getParentData();
        }

        @Override
        public final void markAsPlaced() {
            this.needsAnimation = true;
        }

        /**
         * Only fills the offsets through position; nothing is placed until drawItems runs.
         */
        @Override
        public final void placeItems(int mainAxisPosition, int layoutWidth, int layoutHeight) {
            this.position(mainAxisPosition, layoutWidth, layoutHeight);

        }
}
