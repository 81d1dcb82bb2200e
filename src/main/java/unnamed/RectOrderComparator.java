/*
 * Orders BoundedItem values by their screen bounds: top to bottom first, then along the reading
 * direction.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectOrderComparator implements Comparator {
    /**
     * Scratch rectangles are reused on every compare, so one comparator instance must not serve
     * two sorts running at the same time.
     */
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();
    public final boolean rtl;
    public final PresenceModule owner;

    public RectOrderComparator(boolean rtl, PresenceModule owner) {
        this.rtl = rtl;
        this.owner = owner;
    }

    // Orders by top, then by left edge (reversed when rtl), then bottom, then right edge (reversed when rtl).
    @Override
    public final int compare(Object o1, Object o2) {

        // Throws NullPointerException here if owner is null, before any bounds are read.
        this.owner.getClass();
        BoundedItem first = (BoundedItem) o1;
        Rect firstRect = this.firstBounds;
        first.loadBounds(firstRect);

        BoundedItem second = (BoundedItem) o2;
        Rect secondRect = this.secondBounds;
        second.loadBounds(secondRect);

        int firstTop = firstRect.top;
        int secondTop = secondRect.top;
        if (firstTop < secondTop) {
            return -1;
        } else if (firstTop > secondTop) {
            return 1;
        } else {
            int firstLeft = firstRect.left;
            int secondLeft = secondRect.left;
            boolean rtl = this.rtl;
            // When rtl is set and the first item is further left, this falls through to return 1,
            // so with lefts of 10 and 20 on the same top the item at 20 sorts first.
            if (firstLeft < secondLeft) {
                if (!rtl) {
                    return -1;
                }
            } else if (firstLeft > secondLeft) {
                if (rtl) {
                    return -1;
                }
            } else {
                int firstBottom = firstRect.bottom;
                int secondBottom = secondRect.bottom;
                if (firstBottom < secondBottom) {
                    return -1;
                } else if (firstBottom > secondBottom) {
                    return 1;
                } else {
                    int firstRight = firstRect.right;
                    int secondRight = secondRect.right;
                    // Right edges use the same fall-through as left edges, so the larger right
                    // edge comes first under rtl.
                    if (firstRight < secondRight) {
                        if (!rtl) {
                            return -1;
                        }
                    } else if (firstRight > secondRight) {
                        if (rtl) {
                            return -1;
                        }
                    } else {
                        return 0;
                    }
                }
            }
        }

        // Reached only when an rtl-dependent test did not return -1, meaning the first item sorts
        // after the second.
        return 1;
    }
}
