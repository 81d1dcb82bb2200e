/*
 * Finishes and posts one notification when run. It builds a tap intent from the captured context,
 * type, text and signature, plus a request type derived from requestCode. If an intent results, it
 * is attached to the builder as a PendingIntent. The built notification is then posted under
 * notificationId. All inputs are fixed at construction.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.content.ContextCompat;

public final class NotificationPoster implements Runnable {
    public final NotificationBuilderCompat builder;
    public final Context context;
    public final int notificationId;
    public final int requestCode;
    public final String signature;
    public final int type;
    public final String text;

    public NotificationPoster(Context context, int type, String text, String signature, int requestCode, NotificationBuilderCompat builder, int notificationId) {
        this.context = context;
        this.type = type;
        this.text = text;
        this.signature = signature;
        this.requestCode = requestCode;
        this.builder = builder;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        NotificationBuilderCompat notificationBuilderCompat = this.builder;
        int requestCode = this.requestCode;
        Intent intent = NotificationHelper.buildIntent(this.context, this.type, this.text, this.signature, NotificationHelper.requestType(requestCode));
        // A null intent leaves the notification without a tap action, but it is still posted.
        if (intent != null) {
            // requestCode is reused as the PendingIntent request code, which keeps apart pending
            // intents that would otherwise match.
            notificationBuilderCompat.contentIntent = PendingIntent.getActivity(this.context, requestCode, intent, 201326592);
        }
        // From API level 33 the POST_NOTIFICATIONS permission is checked. Any result other than 0
        // (granted) drops the notification silently, although the content intent has already been
        // attached by then.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        NotificationHelper.notificationPoster.notify(null, this.notificationId, notificationBuilderCompat.build());
    }
}
