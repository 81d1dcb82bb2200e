/*
 * Base for items that draw into a DrawingScope and report changes through an optional callback.
 * Calling invalidate passes the item itself to the current callback, or does nothing when none is
 * set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class CallbackHolder3 {
    public Function1 callback;

    public abstract void draw(DrawingScope drawScope);

    public Function1 getCallback() {
        return this.callback;
    }

    public final void invalidate() {
        Function1 callback = getCallback();
        if (callback != null)
            callback.invoke(this);
    }

    public void setCallback(InvalidateCallback callback) {
        this.callback = callback;
    }
}
