/*
 * A mutable rectangle given by its four edges. Height and width are edge differences: top 10 and
 * bottom 30 give a height of 20.
 */
package unnamed;

public final class LayoutBounds {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public final int height() {
        return this.bottom - this.top;
    }

    public final int width() {
        return this.right - this.left;
    }
}
