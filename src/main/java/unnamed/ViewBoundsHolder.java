/*
 * A bounds holder that adds a mutable last-update time and passes its int value to the parent.
 */
package unnamed;

public class ViewBoundsHolder extends BoundsHolder {
    public long lastUpdateTime;

    public ViewBoundsHolder(int value) {
        super(value);
    }
}
