package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class CustomWebView extends WebView {
    public final int field;

    public CustomWebView(Context context, AttributeSet attributeSet, int field) {
        super(context, attributeSet);
        this.field = field;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both branches call the WebView handler, so the field does not change touch handling.
        switch (this.field) {
            case 0:
                super.onTouchEvent(event);
                break;
            default:
                super.onTouchEvent(event);
                break;
        }
        // Always reports the event as not consumed, whatever the WebView did with it.
        return false;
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
        // Returns false whatever the WebView's own performClick returned.
        return false;
    }
}
