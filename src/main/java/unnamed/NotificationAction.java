/*
 * Pairs a non-empty title with the PendingIntent to fire.
 */
package unnamed;

import android.app.PendingIntent;

public final class NotificationAction {
    public final CharSequence title;
    public final PendingIntent pendingIntent;

    public static final NotificationActionCompanion Companion = new NotificationActionCompanion(null);

    public NotificationAction(CharSequence title, PendingIntent pendingIntent) {
        this.title = title;
        this.pendingIntent = pendingIntent;
        boolean z = true;
        // An empty title raises IllegalArgumentException and a null title raises
        // NullPointerException, so no instance escapes construction without text.
        if (title.length() <= 0) {
            z = false;
        }
        if (!z) {
            throw new IllegalArgumentException("title must not be empty");
        }
    }

}
