package unnamed;

import androidx.core.app.NotificationCompat;

/**
 * The big-text style as its callers use it: a summary text and the flag that it is set (the support
 * library style's summary fields, applied when the builder takes the style), and setBigText for the
 * expanded text. The int the callers construct it with selects nothing.
 */
public class BigTextStyleCompat extends NotificationCompat.BigTextStyle {
    public CharSequence bigText;
    public boolean useBigText;

    public BigTextStyleCompat(int unused) {
        super();
    }

    public BigTextStyleCompat setBigText(CharSequence text) {
        bigText(text);
        return this;
    }
}
