/*
 * SuperKeyEventDispatcher passes a key event to a superclass dispatcher and reports whether it was
 * handled.
 */
package unnamed;

import android.view.KeyEvent;

public interface SuperKeyEventDispatcher {
    boolean superDispatchKeyEvent(KeyEvent event);
}
