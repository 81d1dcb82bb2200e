/*
 * Delegates a text view's emoji handling to a helper, but only once emoji support is configured.
 * Before that, filters and transformations pass through unchanged and enabling only records the
 * setting.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class TextViewEmojiCompat extends GeometryUtils {
    public final EmojiTextHelper helper;

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        if (!EmojiSupport.isConfigured()) {
            return inputFilterArr;
        }
        return this.helper.getFilters(inputFilterArr);
    }

    @Override
    public final boolean isEnabled() {
        // Reads the helper's flag whether or not support is configured.
        return this.helper.enabled;
    }

    @Override
    public final void setEnabledWhenReady(boolean z) {
        // A ready-time enable request made before configuration is dropped, not stored.
        if (!EmojiSupport.isConfigured()) {
            return;
        }
        this.helper.setEnabledWhenReady(z);
    }

    @Override
    public final void setEnabled(boolean z) {
        if (!EmojiSupport.isConfigured()) {
            // Before configuration, the flag is stored directly on the helper, so isEnabled
            // reflects it without any further helper work.
            this.helper.enabled = z;
        } else {
            this.helper.setEnabled(z);
        }
    }

    @Override
    public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        if (!EmojiSupport.isConfigured()) {
            return transformationMethod;
        }
        return this.helper.wrapTransformation(transformationMethod);
    }

    public TextViewEmojiCompat(TextView textView) {
        this.helper = new EmojiTextHelper(textView);
    }
}
