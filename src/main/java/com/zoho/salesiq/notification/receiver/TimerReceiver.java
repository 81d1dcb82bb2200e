/*
 * Starts a countdown for one notification when its broadcast arrives and watches whether the
 * notification stays type 3. The timer runs for "wtime" minus "waiting" milliseconds and ticks
 * each second. On any tick where the type is no longer 3, it stops and cancels the notification.
 * If the type is still 3 when time runs out, the visitor's push row is set to TYPE 4 and a
 * missed-chat notification is posted, provided notification setting 3 is enabled.
 */
package com.zoho.salesiq.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.util.NotificationSettingsUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class TimerReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {

        try {
            Bundle b = intent.getExtras();

            // Missing extras throw here and are caught by the outer catch. Missing keys read as 0.
            final int id = b.getInt("id");
            long wtime = b.getLong("wtime");
            long waiting = b.getLong("waiting");
            // Example: wtime 60000 and waiting 15000 give a 45000 ms countdown, about 45 ticks. A
            // zero or negative result makes CountDownTimer finish at once.
            long ftime = wtime - waiting;
            // CountDownTimer posts its callbacks to the looper of the thread that starts it, and
            // it keeps running after onReceive returns.
            CountDownTimer counter = new CountDownTimer(ftime, 1000) {
                public void onTick(long millisUntilFinished) {
                    // The type is read again from storage on every tick.
                    int stat = NotificationUtil.getNotificationtype(id);
                    if (stat != 3) {
                        cancel();
                        NotificationUtil.mNotificationManager.cancel(id);
                    }
                }

                // Chat request still unanswered when the wait time runs out: mark it missed
                public void onFinish() {
                    // Cancelled first, so the notification goes away whatever its type.
                    NotificationUtil.mNotificationManager.cancel(id);
                    int stat = NotificationUtil.getNotificationtype(id);
                    if (stat == 3) {
                        long uniqueid = NotificationUtil.getVisitorID(id);
                        // Looks rows up by visitor, not by id, and skips rows already at TYPE 4,
                        // so the first such row for that visitor is the one updated.
                        String sql = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'" + " AND UNIQUEID = '" + uniqueid + "' AND TYPE != '4'";
                        Cursor c = null;
                        try {
                            c = CursorUtility.INSTANCE.executeRawQuery(sql);
                            if (c.moveToFirst()) {
                                if (NotificationSettingsUtil.getNotificationSetting(3).getStatus() == true) {
                                    int _id = c.getInt(c.getColumnIndex("_id"));
                                    Hashtable details = (Hashtable) HttpDataWraper.getObject(c.getString(c.getColumnIndex("DATA")));
                                    Uri uri = SalesIQContract.PushNotificationImpl.CONTENT_URI;
                                    ContentValues cv = new ContentValues();
                                    // Setting TYPE 4 takes the row out of this query's results, so
                                    // a later expiry does not mark it again.
                                    cv.put("TYPE", 4);
                                    CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, cv, "_id =? ", new String[]{_id + ""});
                                    NotificationUtil.chatMissedNotification(NotificationUtil.TYPE_MISSED_CHAT, _id, SalesIQApplication.getAppContext().getString(R.string.notification_missedchat), SalesIQUtil.getString(details.get("question")));

                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }


                    }
                }


            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
