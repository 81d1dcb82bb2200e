/*
 * When initialization completes, posts itself to the EditText's handler so EmojiTextWatcher
 * processes the field on that view's UI thread. The weak reference lets the field be collected in
 * the meantime, and nothing is posted if the field is gone or has no handler because it is not
 * attached.
 */
package unnamed;

import android.os.Handler;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakTextRunnable extends TextInitCallback implements Runnable {
    public final WeakReference textRef;

    public WeakTextRunnable(EditText editText) {
        this.textRef = new WeakReference(editText);
    }

    @Override
    public final void onInitialized() {
        EditText editText = (EditText) this.textRef.get();
        if (editText != null) {
            Handler handler = editText.getHandler();
            if (handler != null) {
                handler.post(this);
            }
        }
    }

    @Override
    public final void run() {
        EmojiTextWatcher.process((EditText) this.textRef.get(), 1);
    }
}
