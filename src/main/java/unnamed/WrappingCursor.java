/*
 * Cursor that passes its first two arguments to CursorBase and reports the given delegate from
 * getDelegate.
 */
package unnamed;

public final class WrappingCursor extends CursorBase {
    public final CursorBase delegate;

    public WrappingCursor(Object obj, int i, CursorBase delegate) {
        super(obj, i);
        this.delegate = delegate;
    }

    @Override
    public final CursorLink getDelegate() {
        return this.delegate;
    }
}
