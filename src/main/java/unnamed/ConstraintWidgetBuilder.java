/*
 * Collects grid layout settings in public fields and pushes them onto a lazily created
 * GridLayoutWidget. getWidget builds and caches the widget on its first call, sizing it and
 * preparing its cell grids. apply fetches that widget and copies each setting that is set and in
 * range, rebuilding grids or marking spans stale where a change calls for it. It then writes the
 * margins whatever their values and finishes with applyBase. The constructor seeds marginStart or
 * marginEnd from the orientation.
 */
package unnamed;

import java.util.HashSet;

public final class ConstraintWidgetBuilder extends HelperReferenceBase {
    public GridLayoutWidget widget;

    /**
     * A null or empty anchor or style string counts as unset, and apply then leaves the widget's
     * value alone.
     */
    public String leftAnchorId;
    public String rightAnchorId;
    public String topAnchorId;
    /**
     * These four margins are copied to the widget on every apply, so their zero defaults overwrite
     * whatever the widget held.
     */
    public int margin = 0;
    public int marginLeft = 0;
    public int marginTop = 0;
    public int marginRight = 0;
    /**
     * Zero means unset for both. The constructor puts 1 in marginStart for ROW or in marginEnd for
     * COLUMN, and any other orientation leaves both at zero.
     */
    public int marginStart;
    public int marginEnd;
    public int horizontalChainStyle;
    /**
     * Zero means unset for both biases, and apply ignores negative values.
     */
    public float horizontalBias;
    public float verticalBias;
    public String styleName;
    public int styleIndex;

    public ConstraintWidgetBuilder(nje scope, HelperType orientation) {
        super(scope, orientation);
        if (orientation == HelperType.ROW) {
            marginStart = 1;
        } else if (orientation == HelperType.COLUMN) {
            marginEnd = 1;
        }
    }

    @Override
    public final void apply() {
        GridLayoutWidget widget = (GridLayoutWidget) getWidget();

        // Only 0 and 1 are accepted; any other value leaves the widget's chainStyle as it was.
        int chainStyle = horizontalChainStyle;
        if ((chainStyle == 0 || chainStyle == 1) && widget.chainStyle != chainStyle) {
            widget.chainStyle = chainStyle;
        }

        int marginStart = this.marginStart;
        // Nonzero values up to 50, negatives included, are applied, while anything above 50 leaves
        // the widget untouched. A real change, for example 3 replacing 2, recomputes dimensions
        // and then rebuilds the grids.
        if (marginStart != 0) {
            if (marginStart > 50) {
                widget.getClass();
            } else if (widget.marginStart != marginStart) {
                widget.marginStart = marginStart;
                widget.updateDimensions();
                widget.resetGrids();
            }
        }

        // Follows the same rule as marginStart: nonzero values up to 50 are applied, and each real
        // change triggers the same recompute and grid rebuild.
        int marginEnd = this.marginEnd;
        if (marginEnd != 0) {
            if (marginEnd > 50) {
                widget.getClass();
            } else if (widget.marginEnd != marginEnd) {
                widget.marginEnd = marginEnd;
                widget.updateDimensions();
                widget.resetGrids();
            }
        }

        float horizontalBias = this.horizontalBias;
        // For example, 0.3 replaces the widget's bias, while 0 or -0.3 leaves it unchanged.
        if (horizontalBias != 0.0f) {
            if (horizontalBias < 0.0f) {
                widget.getClass();
            } else if (widget.horizontalBias != horizontalBias) {
                widget.horizontalBias = horizontalBias;
            }
        }

        float verticalBias = this.verticalBias;
        if (verticalBias != 0.0f) {
            if (verticalBias < 0.0f) {
                widget.getClass();
            } else if (widget.verticalBias != verticalBias) {
                widget.verticalBias = verticalBias;
            }
        }

        // An anchor is copied only when it is non-empty and differs from the widget's current
        // value.
        String leftAnchorId = this.leftAnchorId;
        if (leftAnchorId != null && !leftAnchorId.isEmpty()) {
            String existing = widget.leftAnchorId;
            if (existing == null || !existing.equals(leftAnchorId)) {
                widget.leftAnchorId = leftAnchorId;
            }
        }

        String rightAnchorId = this.rightAnchorId;
        if (rightAnchorId != null && !rightAnchorId.isEmpty()) {
            String existing = widget.rightAnchorId;
            if (existing == null || !existing.equals(rightAnchorId)) {
                widget.rightAnchorId = rightAnchorId;
            }
        }

        // Unlike the left and right anchors, a new top anchor clears spansUpToDate, so the widget
        // treats its spans as stale.
        String topAnchorId = this.topAnchorId;
        if (topAnchorId != null && !topAnchorId.isEmpty()) {
            String existing = widget.topAnchorId;
            if (existing == null || !existing.equals(topAnchorId.toString())) {
                widget.spansUpToDate = false;
                widget.topAnchorId = topAnchorId.toString();
            }
        }

        // A changed style name also clears spansUpToDate.
        String styleName = this.styleName;
        if (styleName != null && !styleName.isEmpty()) {
            String existing = widget.styleName;
            if (existing == null || !existing.equals(styleName)) {
                widget.spansUpToDate = false;
                widget.styleName = styleName;
            }
        }

        // styleIndex and all the margins are written even when zero. margin fills margin,
        // startMargin and endMargin alike, so 8 sets all three to 8.
        widget.styleIndex = styleIndex;
        int margin = this.margin;
        widget.margin = margin;
        widget.startMargin = margin;
        widget.endMargin = margin;
        widget.leftMargin = marginLeft;
        widget.topMargin = marginTop;
        widget.rightMargin = marginRight;
        // applyBase runs last, after the widget holds every new value.
        applyBase();
    }

    @Override
    public final LayoutHelperWidget getWidget() {
        // The widget is created once and cached. Later calls return the same instance, so later
        // settings reach it only through apply.
        if (widget == null) {
            GridLayoutWidget newWidget = new GridLayoutWidget();
            newWidget.spansUpToDate = false;
            newWidget.nextPosition = 0;
            newWidget.occupiedIds = new HashSet();
            newWidget.flags = 0;
            // Dimensions are computed before the grid check, because that check compares against
            // childCount, rowCount and columnCount.
            newWidget.updateDimensions();

            int[][] leftGrid = newWidget.cellBounds;
            // The grids count as ready only when cellBounds has one row per child and cellFree is
            // exactly rowCount by columnCount.
            boolean gridsInitialized = leftGrid != null && leftGrid.length == newWidget.childCount
                    && newWidget.cellFree != null && newWidget.cellFree.length == newWidget.rowCount
                    && newWidget.cellFree[0].length == newWidget.columnCount;

            // Grids that don't match are rebuilt. Grids that match are kept and cleared below,
            // with every cell marked free and every bound set to -1.
            if (!gridsInitialized) {
                newWidget.resetGrids();
            }

            if (gridsInitialized) {
                for (int row = 0; row < newWidget.cellFree.length; row++) {
                    for (int col = 0; col < newWidget.cellFree[0].length; col++) {
                        newWidget.cellFree[row][col] = true;
                    }
                }
                for (int row = 0; row < newWidget.cellBounds.length; row++) {
                    for (int col = 0; col < newWidget.cellBounds[0].length; col++) {
                        newWidget.cellBounds[row][col] = -1;
                    }
                }
            }

            newWidget.nextPosition = 0;

            // Blank or whitespace-only strings are skipped. The style is parsed with false and the
            // anchor with true, and a null parse result applies nothing.
            String styleName = newWidget.styleName;
            if (styleName != null && !styleName.trim().isEmpty()) {
                int[][] parsedStyle = newWidget.parseCells(newWidget.styleName, false);
                if (parsedStyle != null) {
                    newWidget.applyStyleCells(parsedStyle);
                }
            }

            String anchorField = newWidget.topAnchorId;
            if (anchorField != null && !anchorField.trim().isEmpty()) {
                int[][] parsedAnchor = newWidget.parseCells(newWidget.topAnchorId, true);
                if (parsedAnchor != null) {
                    newWidget.applyAnchorCells(parsedAnchor);
                }
            }

            widget = newWidget;
        }
        return widget;
    }
}
