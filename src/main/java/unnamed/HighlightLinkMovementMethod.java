/*
 * Extends link movement so that pressing a clickable span tints it with a translucent link color
 * and selects its text. Releasing on the same span clicks it. Holding past the long-press timeout
 * gives the span's link to linkHandler instead of clicking. One shared instance serves every
 * TextView, so the touch fields below hold the state of whichever gesture is in progress.
 * highlightSpan and clearHighlight must be paired through highlightActive and the view tag.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import com.zoho.salesiq.R;

public final class HighlightLinkMovementMethod extends LinkMovementMethod {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static HighlightLinkMovementMethod instance;
    /**
     * When null, no long-press task is scheduled, so holding a span ends in a normal click on
     * release.
     */
    public MultiTypeHandler linkHandler;
    /**
     * Set by highlightSpan and reset by clearHighlight, so at most one background span is added
     * before it is removed.
     */
    public boolean highlightActive;
    /**
     * The span under the finger at ACTION_DOWN, or null; release clicks only when it matches the
     * span under the finger at that moment.
     */
    public ClickableSpan pressedSpan;
    /**
     * Hash of the last view touched; the auto-link mask is cleared once each time this changes.
     */
    public int lastViewHash;
    public Runnable longPressRunnable;
    public boolean longPressTriggered;
    /**
     * Reused on every event to hold the touched line's text bounds.
     */
    public final RectF lineBounds = new RectF();

    public static HighlightLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new HighlightLinkMovementMethod();
        }
        return instance;
    }

    public final void highlightSpan(TextView textView, ClickableSpan clickableSpan, Spannable spannable) {
        // If a highlight is already showing, the call returns without moving it. So sliding from
        // span A onto span B leaves A tinted until clearHighlight runs.
        if (this.highlightActive) {
            return;
        }
        this.highlightActive = true;
        int spanStart = spannable.getSpanStart(clickableSpan);
        int spanEnd = spannable.getSpanEnd(clickableSpan);
        // Alpha 40 out of 255 keeps the tint faint over the link's default color.
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(ColorUtils.setAlphaComponent(textView.getLinkTextColors().getDefaultColor(), 40));
        spannable.setSpan(backgroundColorSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The span is kept on the view under this tag so that clearHighlight can find and remove
        // the same object.
        textView.setTag(R.string.tag_highlight_span, backgroundColorSpan);
        Selection.setSelection(spannable, spanStart, spanEnd);
    }

    public final void clearHighlight(TextView textView) {
        if (!this.highlightActive) {
            return;
        }
        this.highlightActive = false;
        Spannable spannable = (Spannable) textView.getText();
        // Relies on the tag set by highlightSpan; the view's text must be Spannable for the cast.
        spannable.removeSpan((BackgroundColorSpan) textView.getTag(R.string.tag_highlight_span));
        Selection.removeSelection(spannable);
    }

    /**
     * A URLSpan's URL; for any other span, the text it covers, or empty when it is not attached
     * to this text.
     */
    private static String linkOf(TextView textView, ClickableSpan clickableSpan) {
        if (clickableSpan instanceof URLSpan) {
            return ((URLSpan) clickableSpan).getURL();
        }
        Spannable spanned = (Spannable) textView.getText();
        int spanStart = spanned.getSpanStart(clickableSpan);
        int spanEnd = spanned.getSpanEnd(clickableSpan);
        // getSpanStart returns -1 for a span not attached to this text. A span that starts at the
        // text's length also falls through to "".
        if (spanStart >= 0 && spanEnd >= 0 && spanStart < spanned.length() && spanEnd <= spanned.length()) {
            return spanned.subSequence(spanStart, spanEnd).toString();
        }
        return "";
    }

    @Override // android.text.method.LinkMovementMethod
    public final boolean onTouchEvent(final TextView textView, final Spannable spannable, MotionEvent motionEvent) {
        // Touching a new view clears its auto-link mask, so taps go only through the spans this
        // method handles.
        if (this.lastViewHash != textView.hashCode()) {
            this.lastViewHash = textView.hashCode();
            textView.setAutoLinkMask(0);
        }
        // Turns the touch into layout coordinates. For example, x 120, left padding 16 and scrollX
        // 0 give 104.
        int x = (((int) motionEvent.getX()) - textView.getTotalPaddingLeft()) + textView.getScrollX();
        int y = (((int) motionEvent.getY()) - textView.getTotalPaddingTop()) + textView.getScrollY();
        Layout layout = textView.getLayout();
        int lineForVertical = layout.getLineForVertical(y);
        int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, x);
        this.lineBounds.left = layout.getLineLeft(lineForVertical);
        this.lineBounds.top = layout.getLineTop(lineForVertical);
        // The right edge is the left edge plus the text width, so a touch in the blank area past a
        // line's end falls outside.
        this.lineBounds.right = this.lineBounds.left + layout.getLineWidth(lineForVertical);
        this.lineBounds.bottom = layout.getLineBottom(lineForVertical);
        ClickableSpan clickableSpan = null;
        // Without this check, getOffsetForHorizontal would snap a touch beside the text to the
        // nearest offset and could hit a span the finger is not on.
        if (this.lineBounds.contains(x, y)) {
            for (Object span : spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class)) {
                if (span instanceof ClickableSpan) {
                    // The first clickable span under the touch point wins
                    clickableSpan = (ClickableSpan) span;
                    break;
                }
            }
        }
        // The pressed span is captured only on down.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.pressedSpan = clickableSpan;
        }
        // Read after the ACTION_DOWN reset, so on down this is just whether a span was hit; on
        // later events it reflects the span pressed at down.
        boolean pressedOnSpan = this.pressedSpan != null;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (clickableSpan != null) {
                    highlightSpan(textView, clickableSpan, spannable);
                }
                // The long-press task is posted only when a handler is set. Up, cancel, or moving
                // off the span removes it.
                // A long press hands the span's link to the handler; the release that follows then
                // does not click.
                if (pressedOnSpan && this.linkHandler != null) {
                    // Captured in a local so the task still has the span after ACTION_UP or
                    // ACTION_CANCEL clear pressedSpan.
                    final ClickableSpan pressed = clickableSpan;
                    this.longPressRunnable = () -> {
                        this.longPressTriggered = true;
                        textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        clearHighlight(textView);
                        this.linkHandler.openContactUri(linkOf(textView, pressed));
                    };
                    textView.postDelayed(this.longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release off the span, or over a different span, gives a span not equal to
                // pressedSpan, so nothing is clicked.
                if (!this.longPressTriggered && pressedOnSpan && clickableSpan == this.pressedSpan) {
                    clickableSpan.onClick(textView);
                }
                // Per-gesture state is reset on every release, whether or not a click happened.
                this.longPressTriggered = false;
                this.pressedSpan = null;
                clearHighlight(textView);
                Runnable longPressTask = this.longPressRunnable;
                if (longPressTask != null) {
                    textView.removeCallbacks(longPressTask);
                    this.longPressRunnable = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving onto another span or off all spans cancels the long press for good;
                // moving back later does not post it again.
                if (clickableSpan != this.pressedSpan && this.longPressRunnable != null) {
                    textView.removeCallbacks(this.longPressRunnable);
                    this.longPressRunnable = null;
                }
                // After a long press has fired, moves no longer change the highlight.
                if (!this.longPressTriggered) {
                    if (clickableSpan != null) {
                        highlightSpan(textView, clickableSpan, spannable);
                    } else {
                        clearHighlight(textView);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.longPressTriggered = false;
                this.pressedSpan = null;
                clearHighlight(textView);
                if (this.longPressRunnable != null) {
                    textView.removeCallbacks(this.longPressRunnable);
                    this.longPressRunnable = null;
                }
                // Cancel always returns false, even when the gesture began on a span.
                return false;
            default:
                return false;
        }
        // True only when the gesture started on a span, which marks the event as handled.
        return pressedOnSpan;
    }
}
