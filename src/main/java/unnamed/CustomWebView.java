/*
 * WebView that keeps an int chosen at construction and routes touch and click handling through a
 * switch on it. Both branches of each switch call the WebView implementation, so the value does
 * not change behaviour in this class.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class CustomWebView extends WebView {
    public final int field;

    public CustomWebView(Context context, AttributeSet attributeSet, int field) {
        // Only context and attributes reach WebView; the int is kept in this class alone.
        super(context, attributeSet);
        this.field = field;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled;
        switch (this.field) {
            case 0:
                handled = super.onTouchEvent(event);
                break;
            default:
                handled = super.onTouchEvent(event);
                break;
        }
        // Reports whether the WebView consumed the event.
        return handled;
    }

    @Override
    public final boolean performClick() {
        switch (this.field) {
            case 0:
                super.performClick();
                break;
            default:
                super.performClick();
                break;
        }
        // The superclass result is discarded, so this always reports false.
        return false;
    }
}
