package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ViewBounds {
    public int mainSize;
    public int crossSize;
    public int maxBaseline;
    public int end;
    public int start;
    public float totalWeight;
    public float weight;
    public int firstIndex;
    public int lastIndex;
    public int spacingBefore;
    public int spacingAfter;
    public boolean collapsed;
    public boolean expanded;
    public int left = Integer.MAX_VALUE;
    public int top = Integer.MAX_VALUE;
    public int right = Integer.MIN_VALUE;
    public int bottom = Integer.MIN_VALUE;
    public final ArrayList views = new ArrayList();

    public final int getSpan() {
        return this.end - this.start;
    }

    public final void includeView(View child, int dividerLeft, int dividerTop, int dividerRight, int dividerBottom) {
        ViewMargins layoutParams = (ViewMargins) child.getLayoutParams();
        this.left = Math.min(this.left, (child.getLeft() - layoutParams.getMarginLeft()) - dividerLeft);
        this.top = Math.min(this.top, (child.getTop() - layoutParams.getMarginTop()) - dividerTop);
        this.right = Math.max(this.right, child.getRight() + layoutParams.getMarginRight() + dividerRight);
        this.bottom = Math.max(this.bottom, child.getBottom() + layoutParams.getMarginBottom() + dividerBottom);
    }
}
