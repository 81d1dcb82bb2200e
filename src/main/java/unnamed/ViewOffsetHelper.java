/*
 * Adds a mutable long offset to a ViewHelperBase built from an int handle.
 */
package unnamed;

public final class ViewOffsetHelper extends ViewHelperBase {
    public long offset;
    public ViewOffsetHelper(int viewHandle) {
        super(viewHandle);
    }
}
