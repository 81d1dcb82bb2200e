/*
 * Implements SuperKeyEventDispatcher by passing each key event to the dialog's c method and
 * returning that result unchanged.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements SuperKeyEventDispatcher {
    public final o50 dialog;

    public KeyEventForwarder(o50 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.dialog.c(keyEvent);
    }
}
