/*
 * Layout modifier that sizes its child to a fixed width-to-height ratio held in scale, so the
 * width is the height times scale. Each fit method derives one side from one bound of the
 * constraints. It returns a size packed as width in the high 32 bits and height in the low 32, or
 * the zero size when it cannot. Measurement tries these candidates in a fixed order, fixes the
 * constraints to the first one found and measures the child with them. The intrinsic size methods
 * apply the same ratio.
 */
package unnamed;

public final class ScaleConstraintsModifier extends ModifierNodeBase implements eb8 {
    /**
     * Width divided by height; the fit methods multiply by it to get a width and divide by it to
     * get a height.
     */
    public float scale;

    public final long fitWidthFromHeight(long constraints, boolean enforceConstraints) {
        int maxHeight = Constraints2.getMaxHeight(constraints);
        // Integer.MAX_VALUE marks an unbounded side, which cannot seed a size. For example, a max
        // height of 100 and a scale of 1.5 give a width of 150.
        if (maxHeight != Integer.MAX_VALUE) {
            int rounded = Math.round(maxHeight * this.scale);
            // A derived side of zero is rejected; with enforcement on, the pair must also pass the
            // h check against the constraints.
            if (rounded > 0 && (!enforceConstraints || androidx.compose.foundation.layout.a.h(rounded, maxHeight, constraints))) {
                // Width is packed into the high 32 bits, height into the low 32 bits
                long size = ((long) rounded << 32) | (maxHeight & 4294967295L);
                AlignmentDefaultsCompanion companion = AlignmentDefaults.instance;
                return size;
            }
        }
        return AlignmentDefaults.instance.getZero_YbymL2g();
    }

    public final long fitHeightFromWidth(long constraints, boolean enforceConstraints) {
        int maxWidth = Constraints2.getMaxWidth(constraints);
        if (maxWidth != Integer.MAX_VALUE) {
            // For example, a max width of 300 and a scale of 1.5 give a height of 200, packed as
            // 300 in the high bits and 200 in the low bits.
            int rounded = Math.round(maxWidth / this.scale);
            if (rounded > 0 && (!enforceConstraints || androidx.compose.foundation.layout.a.h(maxWidth, rounded, constraints))) {
                long size = ((long) maxWidth << 32) | (rounded & 4294967295L);
                AlignmentDefaultsCompanion companion = AlignmentDefaults.instance;
                return size;
            }
        }
        return AlignmentDefaults.instance.getZero_YbymL2g();
    }

    public final long fitWidthFromMinHeight(long constraints, boolean enforceConstraints) {
        int minHeight = Constraints2.getMinHeight(constraints);
        // Unlike the max versions, this skips the unbounded check; a min height of 0 derives 0 and
        // returns the zero size.
        int rounded = Math.round(minHeight * this.scale);
        if (rounded > 0 && (!enforceConstraints || androidx.compose.foundation.layout.a.h(rounded, minHeight, constraints))) {
            long size = ((long) rounded << 32) | (minHeight & 4294967295L);
            AlignmentDefaultsCompanion companion = AlignmentDefaults.instance;
            return size;
        }
        return AlignmentDefaults.instance.getZero_YbymL2g();
    }

    public final long fitHeightFromMinWidth(long constraints, boolean enforceConstraints) {
        int minWidth = Constraints2.getMinWidth(constraints);
        int rounded = Math.round(minWidth / this.scale);
        if (rounded > 0 && (!enforceConstraints || androidx.compose.foundation.layout.a.h(minWidth, rounded, constraints))) {
            long size = ((long) minWidth << 32) | (rounded & 4294967295L);
            AlignmentDefaultsCompanion companion = AlignmentDefaults.instance;
            return size;
        }
        return AlignmentDefaults.instance.getZero_YbymL2g();
    }

    /**
     * With a finite height, the width is the height times scale; an unbounded height defers to the
     * child's own value.
     */
    @Override
    public final int d(r19 scope, it7 measurable, int height) {
        if (height != Integer.MAX_VALUE) {
            return Math.round(height * this.scale);
        }
        return measurable.H(height);
    }

    @Override
    public final bb9 g(cb9 scope, qa9 measurable, long constraints) {
        // Candidates go max width, max height, min width, then min height, first with enforcement
        // and then the same four without it, and the first non-zero size wins.
        long size = fitHeightFromWidth(constraints, true);
        AlignmentDefaultsCompanion companion = AlignmentDefaults.instance;
        if (AlignmentDefaults.isSame(size, companion.getZero_YbymL2g())) {
            size = fitWidthFromHeight(constraints, true);
            if (AlignmentDefaults.isSame(size, companion.getZero_YbymL2g())) {
                size = fitHeightFromMinWidth(constraints, true);
                if (AlignmentDefaults.isSame(size, companion.getZero_YbymL2g())) {
                    size = fitWidthFromMinHeight(constraints, true);
                    if (AlignmentDefaults.isSame(size, companion.getZero_YbymL2g())) {
                        size = fitHeightFromWidth(constraints, false);
                        if (AlignmentDefaults.isSame(size, companion.getZero_YbymL2g())) {
                            size = fitWidthFromHeight(constraints, false);
                            if (AlignmentDefaults.isSame(size, companion.getZero_YbymL2g())) {
                                size = fitHeightFromMinWidth(constraints, false);
                                if (AlignmentDefaults.isSame(size, companion.getZero_YbymL2g())) {
                                    size = fitWidthFromMinHeight(constraints, false);
                                    if (AlignmentDefaults.isSame(size, companion.getZero_YbymL2g())) {
                                        size = companion.getZero_YbymL2g();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A found size becomes exact constraints for the child, such as 300 by 200; if all eight
        // attempts fail, the original constraints pass through.
        if (!AlignmentDefaults.isSame(size, companion.getZero_YbymL2g())) {
            constraints = Constraints2.Companion.fixed_JhjzzOo((int) (size >> 32), (int) (size & 4294967295L));
        }
        lpb placeable = measurable.J(constraints);
        // The layout takes the child's measured size and places it through PlaceChildAction.
        return q39.j(scope, placeable.a_3, placeable.b, new PlaceChildAction(placeable));
    }

    /**
     * With a finite width, the height is the width divided by scale; an unbounded width defers to
     * the child's own value.
     */
    @Override
    public final int e(r19 scope, it7 measurable, int width) {
        if (width != Integer.MAX_VALUE) {
            return Math.round(width / this.scale);
        }
        return measurable.d(width);
    }

    @Override
    public final int j(r19 scope, it7 measurable, int height) {
        if (height != Integer.MAX_VALUE) {
            return Math.round(height * this.scale);
        }
        return measurable.I(height);
    }

    @Override
    public final int f(r19 scope, it7 measurable, int width) {
        if (width != Integer.MAX_VALUE) {
            return Math.round(width / this.scale);
        }
        return measurable.A(width);
    }
}
