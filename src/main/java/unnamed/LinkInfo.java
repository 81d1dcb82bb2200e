/*
 * Pairs a clicked span with the link string it stands for. Both factories resolve the string the
 * same way, and differ only in which custom span type they read. A URL span gives its URL and the
 * custom span gives its link field. Any other span gives the visible text it covers.
 */
package unnamed;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

public final class LinkInfo {
    public ClickableSpan span;
    public String url;

    public LinkInfo() {
    }

    public static LinkInfo ofSpan(TextView textView, ClickableSpan clickableSpan) {
        String str;
        // Precondition: the view's text must be Spanned, or this cast throws ClassCastException.
        Spanned spanned = (Spanned) textView.getText();
        if (clickableSpan instanceof URLSpan) {
            str = ((URLSpan) clickableSpan).getURL();
        } else if (clickableSpan instanceof LinkSpan) {
            str = ((LinkSpan) clickableSpan).link;
        } else {
            str = "";
            // getSpanStart and getSpanEnd return -1 for a span not attached to this text; the
            // bounds check then leaves url empty instead of throwing.
            int spanStart = spanned.getSpanStart(clickableSpan);
            int spanEnd = spanned.getSpanEnd(clickableSpan);
            if (spanStart >= 0 && spanEnd >= 0 && spanStart < spanned.length() && spanEnd <= spanned.length()) {
                str = spanned.subSequence(spanStart, spanEnd).toString();
            }
        }
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.span = clickableSpan;
        linkInfo.url = str;
        return linkInfo;
    }

    /**
     * Same resolution as ofSpan, but it recognizes CustomLinkSpan instead of LinkSpan, so a
     * LinkSpan passed here falls back to its covered text.
     */
    public static LinkInfo ofCustomSpan(TextView textView, ClickableSpan clickableSpan) {
        String str;
        Spanned spanned = (Spanned) textView.getText();
        if (clickableSpan instanceof URLSpan) {
            str = ((URLSpan) clickableSpan).getURL();
        } else if (clickableSpan instanceof CustomLinkSpan) {
            str = ((CustomLinkSpan) clickableSpan).link;
        } else {
            str = "";
            int spanStart = spanned.getSpanStart(clickableSpan);
            int spanEnd = spanned.getSpanEnd(clickableSpan);
            if (spanStart >= 0 && spanEnd >= 0 && spanStart < spanned.length() && spanEnd <= spanned.length()) {
                str = spanned.subSequence(spanStart, spanEnd).toString();
            }
        }
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.span = clickableSpan;
        linkInfo.url = str;
        return linkInfo;
    }
}
