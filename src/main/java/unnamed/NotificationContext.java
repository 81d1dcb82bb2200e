package unnamed;

import android.app.Notification;

import androidx.core.app.NotificationManagerCompat;

import com.zoho.salesiq.SalesIQApplication;

/**
 * Posts and cancels the app's notifications (tag and id, as NotificationManagerCompat does) through
 * the running application's notification manager.
 */
public class NotificationContext {

    public void postNotification(String tag, int id, Notification notification) {
        NotificationManagerCompat.from(SalesIQApplication.getAppContext()).notify(tag, id, notification);
    }

    public void cancelNotification(int id, String tag) {
        NotificationManagerCompat.from(SalesIQApplication.getAppContext()).cancel(tag, id);
    }
}
