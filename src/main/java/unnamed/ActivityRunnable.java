package unnamed;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import java.lang.reflect.Method;

public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int action;

    public ActivityRunnable(Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                if (!this.activity.isFinishing()) {
                    Handler handler = ActivityRecreator.mainHandler;
                    Method method = ActivityRecreator.relaunchMethod;
                    int i2 = Build.VERSION.SDK_INT;
                    if (i2 >= 28) {
                        this.activity.recreate();
                        return;
                    }
                    // On API 26/27 the activity is relaunched reflectively; any failure falls back to recreate()
                    if (((i2 != 26 && i2 != 27) || method != null)
                            && (ActivityRecreator.performStopMethod != null || ActivityRecreator.legacyPerformStopMethod != null)) {
                        try {
                            Object obj = ActivityRecreator.tokenField.get(this.activity);
                            if (obj != null) {
                                Object obj2 = ActivityRecreator.activityThreadField.get(this.activity);
                                if (obj2 != null) {
                                    Application application = this.activity.getApplication();
                                    RecreationCallbacks callbacks = new RecreationCallbacks(this.activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    handler.post(new TaskRunnable3(3, callbacks, obj));
                                    int relaunch = (i2 == 26 || i2 == 27) ? 1 : 0;
                                    try {
                                        if (relaunch != 0) {
                                            Integer num = 0;
                                            method.invoke(obj2, obj, null, null, num, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            this.activity.recreate();
                                        }
                                    } finally {
                                        handler.post(new TaskRunnable3(4, application, callbacks));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    this.activity.recreate();
                }
                return;
            case 1:
                if (ActivityWatcher.currentActivity == this.activity && (ActivityWatcher.refreshPending || !ActivityWatcher.isActive())) {
                    try {
                        if (LauncherManager.isShownIn(this.activity)) {
                            LauncherManager.setVisible(false);
                        } else {
                            LauncherManager.showIn(this.activity);
                        }
                    } catch (Exception e) {
                        LiveChatUtil.log(e);
                    }
                    ActivityWatcher.refreshPending = false;
                }
                return;
            case 2:
                Cursor cursor = null;
                try {
                    Bundle extras = this.activity.getIntent().getExtras();
                    if (extras != null && extras.containsKey("groupid") && extras.containsKey("timeuuid")) {
                        String string = extras.getString("groupid");
                        String string2 = extras.getString("timeuuid");
                        // Quotes are doubled so the value stays inside the SQL literal
                        String escapedTimeUid = string2 == null ? null : string2.replace("'", "''");
                        ConversationSync conversationSync = ConversationSync.INSTANCE;
                        cursor = conversationSync.executeRawQuery("select * from SIQ_NOTIFICATIONS where TYPE=" + MessageSource.SIQ.ordinal() + " and TIMEUID='" + escapedTimeUid + "' order by STIME desc");
                        if (cursor.getCount() > 0) {
                            new NotificationThread(string, string2, true).start();
                            conversationSync.delete(MobilistenInitProvider.a_3.application().getContentResolver(), NotificationTable.contentUri, "TIMEUID=?", new String[]{string2});
                            LibraryNotificationManager.cancelNotification(string2);
                        }
                    } else {
                        ConversationSync conversationSync2 = ConversationSync.INSTANCE;
                        cursor = conversationSync2.executeRawQuery("select * from SIQ_NOTIFICATIONS where TYPE=" + MessageSource.SIQ.ordinal() + " order by STIME desc");
                        if (cursor.getCount() > 0) {
                            new NotificationThread("all", null, false).start();
                            conversationSync2.delete(MobilistenInitProvider.a_3.application().getContentResolver(), NotificationTable.contentUri, null, null);
                            LibraryNotificationManager.manager = LibraryNotificationManager.getManager();
                            LibraryNotificationManager.manager.cancel(1477, null);
                        }
                    }
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return;
            default:
                UTSUtil.b(this.activity);
                return;
        }
    }
}
