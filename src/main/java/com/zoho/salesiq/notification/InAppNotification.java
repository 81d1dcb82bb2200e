/*
 * Holds the sender name, message text, avatar data, time and chat id of one incoming message in a
 * single shared instance, and shows them as a heads-up view at the top of the screen, added
 * through the activity's WindowManager. Callers fill the fields with the setters and then call
 * createMessagePopUp from the UI thread, and the popup reads the fields back through the getters.
 * While currentView is set, later calls only refresh the attached view. After removeView clears
 * it, the next call inflates and adds a new one. The popup goes away on the timer, on a tap that
 * opens the chat, or on a wide swipe.
 */
package com.zoho.salesiq.notification;

import android.app.Activity;
import android.app.PendingIntent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class InAppNotification {
    /**
     * Created eagerly at class load, so every caller shares this one instance and its popup state.
     */
    private static InAppNotification inAppNotification = new InAppNotification();
    /**
     * Message data for the popup. createMessagePopUp reads these at call time, so they must be set
     * before each call. imageData must be non-null, and its "imagekey" and "userid" entries are
     * read.
     */
    String name;
    String message;
    Hashtable imageData;
    long time;
    String chid;

    /**
     * Reset to false whenever this class removes the popup. Only setShowHeadsUp sets it true.
     */
    boolean showHeadsUp = false;
    /**
     * The attached popup view. When it is non-null, createMessagePopUp refreshes the existing view
     * instead of inflating a second one. removeView sets it back to null.
     */
    View currentView;
    /**
     * Taken from the activity passed to the call that inflated the popup, and reused by
     * removeView, so removal goes through the same window manager that added the view.
     */
    WindowManager mWindowManager;
    /**
     * The one pending dismissal timer, replaced on each call.
     */
    Timer timer;
    /**
     * Set true on each createMessagePopUp call and false in removeView. The timer task skips
     * removal when it is false.
     */
    boolean isViewShown = false;

    public static InAppNotification getInstance() {
        return inAppNotification;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setImageData(Hashtable imageData) {
        this.imageData = imageData;
    }

    public Hashtable getImageData() {
        return imageData;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public String getChid() {
        return chid;
    }

    public boolean isShowHeadsUp() {
        return showHeadsUp;
    }

    public void setShowHeadsUp(boolean showHeadsUp) {
        this.showHeadsUp = showHeadsUp;
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Each call restarts the 3-second dismissal timer, so a burst of messages keeps the popup up
     * until 3 s after the last one. The TimerTask runs on the Timer's own thread, not the UI
     * thread, and posts the removeView call to the UI thread.
     */
    public void createMessagePopUp(final Activity activity) {
        isViewShown = true;
        if (timer != null) {
            timer.cancel();
        }
        // Dismiss the heads-up popup automatically after 3 seconds
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads currentView when the task runs, not when it was scheduled, so it
                        // removes whichever popup is attached at that moment. If a tap or swipe
                        // already removed the popup, the null and isViewShown checks skip the
                        // work.
                        if (currentView != null) {
                            if (isViewShown) {
                                try {
                                    removeView(currentView);
                                    setShowHeadsUp(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }, 3000);
        // The popup is already attached, so only its text and avatar change. Here the message is
        // unescaped as in the new-view branch, and the avatar colour comes from the colorAccent
        // attribute. The new-view branch uses the theme colour.
        if (currentView != null) {
            TextView name = (TextView) currentView.findViewById(R.id.notify_title);
            TextView msg = (TextView) currentView.findViewById(R.id.notify_msg);
            TextView time = (TextView) currentView.findViewById(R.id.notify_time);
            ImageView image = (ImageView) currentView.findViewById(R.id.notify_image);
            name.setText(getName());
            msg.setText(SalesIQUtil.unescapeHtml(getMessage()));
            time.setText(getTimeStamp(getTime()));
            Hashtable data = getImageData();
            Object imageKey = data.get("imagekey");
            // Concatenating with an empty string turns a missing "userid" into the text "null"
            // instead of throwing. The same id string becomes the ImageView tag and the loader's
            // first argument.
            String id = data.get("userid") + "";
            image.setTag(id);
            // A missing "imagekey" stays null rather than becoming the text "null".
            String key = imageKey != null ? imageKey + "" : null;

            ImageUtil.INSTANCE.loadNotificationBitmap(id, key, image, SalesIQUtil.dpToPx(40.0), SalesIQUtil.dpToPx(40.0), SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent), getName());
        } else {
            Activity context = activity;
            LayoutInflater inflater = context.getLayoutInflater();
            // Inflated without a parent, so the root's layout size attributes are not applied. The
            // window LayoutParams below set full width and content height instead.
            currentView = inflater.inflate(R.layout.item_msgnotification, null);
            // Final copy for the touch listener. It keeps pointing at this view even after
            // removeView nulls currentView, so a late gesture removes the view it belongs to.
            final View view = currentView;
            mWindowManager = (WindowManager)
                    context.getSystemService(android.content.Context.WINDOW_SERVICE);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.TOP;
            params.x = 0;
            params.y = 0;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // FLAG_NOT_FOCUSABLE keeps focus and key input with the activity underneath, so the
            // popup does not take the keyboard or back key.
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // The translucent pixel format lets transparent areas of the layout show the activity
            // behind.
            params.format = PixelFormat.TRANSLUCENT;
            params.windowAnimations = 0;


            LinearLayout touch = (LinearLayout) view.findViewById(R.id.mainitem_agentchat);

            // Tap opens the chat, horizontal swipe beyond half the width dismisses the popup
            touch.setOnTouchListener(new View.OnTouchListener() {
                // downX is the raw screen X at press. upX is the signed drag offset from that
                // point, updated on ACTION_MOVE, not the release position. Both are reset on
                // ACTION_DOWN, so a press and release with no MOVE event counts as a tap.
                float downX, upX;
                boolean isClick = false;

                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            upX = 0;
                            isClick = true;

                            break;
                        // isClick is still true only if no MOVE took the finger more than 50 px
                        // from the press point, so this release counts as a tap.
                        case MotionEvent.ACTION_UP:
                            if (isClick) {

                                try {
                                    removeView(view);
                                    setShowHeadsUp(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Opens the conversation for the stored chid. With request code 0
                                // and FLAG_UPDATE_CURRENT, a matching existing PendingIntent gets
                                // its extras replaced rather than reused as they were.
                                int type = ChatUtil.getChatType(getChid());
                                PendingIntent contentIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 0, NotificationUtil.getResultIntent(SalesIQApplication.getAppContext(), type, getChid(), getName(), 1), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                try {
                                    contentIntent.send();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // The limit is integer half width. For a 1000 px wide row it is
                                // 500, so a 600 px drag in either direction dismisses the popup
                                // and a 400 px drag snaps it back.
                                if (Math.abs(upX) > Math.abs(v.getWidth() / 2)) {
                                    // Hidden first, so the popup disappears even if removeView
                                    // throws.
                                    view.setVisibility(View.GONE);
                                    try {
                                        removeView(view);
                                        setShowHeadsUp(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Zero duration puts the view straight back at x 0 with no
                                    // visible motion.
                                    view.animate().x(0).setDuration(0).start();
                                }

                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Example: a press at x 300 moved to 330 gives upX 30, still a tap.
                            // Moved to 400, it gives 100, which drags the view 100 px right and
                            // cancels the tap. Coming back within 50 px makes it a tap again.
                            upX = event.getRawX() - downX;
                            if (Math.abs(upX) <= 50) {
                                isClick = true;
                            } else {
                                isClick = false;
                                view.animate().x(upX).setDuration(0).start();
                            }
                            break;
                        // Other actions are not consumed and change no state.
                        default:
                            return false;
                    }

                    return true;
                }
            });

            TextView name = (TextView) view.findViewById(R.id.notify_title);
            TextView msg = (TextView) view.findViewById(R.id.notify_msg);
            TextView time = (TextView) view.findViewById(R.id.notify_time);
            ImageView image = (ImageView) view.findViewById(R.id.notify_image);
            name.setText(getName());
            msg.setText(SalesIQUtil.unescapeHtml(getMessage()));
            time.setText(getTimeStamp(getTime()));
            Hashtable data = getImageData();
            Object imageKey = data.get("imagekey");
            String id = data.get("userid") + "";
            image.setTag(id);
            String key = imageKey != null ? imageKey + "" : null;
            ImageUtil.INSTANCE.loadNotificationBitmap(id, key, image, SalesIQUtil.dpToPx(40.0), SalesIQUtil.dpToPx(40.0), Color.parseColor(AppearancesUtil.Companion.getThemeColor()), getName());

            // Added last, after the content and touch listener are in place, so the first frame is
            // complete.
            mWindowManager.addView(view, params);
        }
    }

    /**
     * The finally block resets the state even when WindowManager throws, and the exception then
     * reaches the caller; each caller in this class catches it. A null view changes nothing.
     */
    public void removeView(View v) throws Exception {
        if (v != null) {
            try {
                mWindowManager.removeView(v);
            } finally {
                isViewShown = false;
                currentView = null;
            }
        }
    }

    /**
     * Formats epoch milliseconds as a 12-hour time with an AM/PM marker in the default time zone,
     * using the lower-cased user locale as the language. For example, 14:05 gives "02:05 PM" in
     * English. A new formatter is built on each call, so no instance is shared.
     */
    public static String getTimeStamp(long time) {
        String DATE_FORMAT = "hh:mm a";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, new Locale(SalesIQUtil.getUserLocale().toLowerCase()));
        Date dateTime = new Date(time);
        return sdf.format(dateTime);

    }
}
