/*
 * CharacterStyle whose updateDrawState leaves the TextPaint untouched, so text under this span
 * draws with its existing paint.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class NoOpCharacterStyle extends CharacterStyle {
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // NO-OP
    }
}
