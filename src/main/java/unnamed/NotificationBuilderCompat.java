package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.text.Spanned;

import androidx.core.app.NotificationCompat;
import androidx.core.text.HtmlCompat;

/**
 * A notification builder whose callers set part of the notification through fields, as they did on
 * the support library's builder: the template notification (its icon and vibration), priority, group
 * key and summary flag, visibility and the content intent. The fields are applied when it is built.
 */
public class NotificationBuilderCompat extends NotificationCompat.Builder {
    public final Notification notification = new Notification();
    public int priority;
    public String groupKey;
    public int visibility;
    public boolean groupSummary;
    public PendingIntent contentIntent;

    public NotificationBuilderCompat(Context context, String channelId) {
        super(context, channelId);
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** The style's summary text goes with it when it is set (see BigTextStyleCompat). */
    public NotificationCompat.Builder setStyle(BigTextStyleCompat style) {
        if (style.useBigText) {
            style.setSummaryText(style.bigText);
        }
        return super.setStyle(style);
    }

    @Override
    public Notification build() {
        setSmallIcon(notification.icon);
        setVibrate(notification.vibrate);
        setPriority(priority);
        setGroup(groupKey);
        setVisibility(visibility);
        setGroupSummary(groupSummary);
        setContentIntent(contentIntent);
        return super.build();
    }
}
