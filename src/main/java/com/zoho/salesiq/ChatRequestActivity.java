/*
 * Shows an incoming chat request full-screen over the lock screen, with the visitor's details, a
 * countdown, a looping ring and vibration, and two slide controls to pick up or ignore the chat.
 * onCreate binds the views and starts the arrow animation, then calls doOperation, which reads the
 * intent extras into the visitor id, a decoded details table and the mute flag and fills the
 * screen; onNewIntent reruns doOperation for a newer request. onResume starts the ring and
 * vibration and registers a local receiver for pickup or missed-chat broadcasts about the same
 * visitor; onPause stops them. The chid and attender fields that the receiver writes decide what a
 * completed pickup slide does.
 */
package com.zoho.salesiq;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.messenger.comm.WMSPEXAdapter;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.constants.SalesIQConstants;
import com.zoho.salesiq.model.NotificationSetting;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.pexhandlers.PickUpSupportHandler;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.ConnectionUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.NotificationSettingsUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.ThemesUtil;
import com.zoho.salesiq.uts.UTSUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.zanalytics.ZAnalyticsNonFatal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRequestActivity extends BaseActivity {
    /**
     * Visitor of the request on screen, read from the intent by doOperation. Broadcasts about any
     * other visitor are ignored. A value of 0 sends a completed pickup slide into the
     * already-attended branch.
     */
    private long visitorid = 0;
    /**
     * Visitor details decoded from the intent's details extra. The pickup listener adds status and
     * participants entries to this same table before storing it as a live chat.
     */
    private Hashtable details;
    private TextView timerView;
    private TextView titleView;
    private TextView visitorNameView;
    private TextView sourceView;
    private TextView emailView;
    private TextView locationView;
    private TextView cPageView;
    private TextView emailIcon;
    private TextView locationIcon;
    private TextView cpageIcon;
    private TextView question;
    private TextView pickupText;
    private RelativeLayout opportunityView;
    private TextView opportunity;
    private RelativeLayout vtypeView;
    private TextView vtype;
    private RelativeLayout potentialView;
    private TextView potential;
    private RelativeLayout pickupChatView;
    private RelativeLayout ignoreChatView;
    private LinearLayout arrows;
    private ImageView left1;
    private ImageView left2;
    private ImageView left3;
    private ImageView right1;
    private ImageView right2;
    private ImageView right3;
    /**
     * Endless arrow loops built by doArrowAnimation; onDestroy cancels both.
     */
    private AnimatorSet setLeft;
    private AnimatorSet setRight;
    /**
     * Screen width in pixels. It is set in onCreate before the touch listeners are built, because
     * PickUpChatListener's base width is derived from it at construction.
     */
    private int deviceWidth;
    /**
     * Created on the first resume and reused; it is registered in every onResume and unregistered
     * in every onPause.
     */
    BroadcastReceiver resultReceiver;
    private Vibrator vibrator;
    /**
     * Replaced with a fresh player on each resume that plays sound; stopped and released by
     * onPause and by a pickup broadcast from another user.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True only while onNewIntent cancels the running countdown, so that timer's onFinish cannot
     * close the screen for the new request.
     */
    private boolean iscancelled = false;
    /**
     * Countdown from handleTimer that closes the screen; cancelled by onNewIntent and by any
     * pickup broadcast for this visitor.
     */
    private CountDownTimer countDownTimer;
    /**
     * Copied from the intent's mute extra; when true, onResume neither vibrates nor plays sound.
     */
    private boolean is_mute = false;
    /**
     * Stays unset until a pickup broadcast for this visitor arrives. Once set, a completed pickup
     * slide opens the chat as already attended instead of requesting a pickup.
     */
    private String chid;
    /**
     * User id from the pickup broadcast; compared with the current portal user and added as a chat
     * participant in the attended branch.
     */
    private long attender;

    /**
     * Binds views and fonts, tints the header, sizes the two slide buttons, attaches their touch
     * listeners, starts the arrow loops, and then fills the screen from the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_chatrequest);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Created up front so mediaPlayer is never null when onPause or the receiver stop and
        // release it, even on a resume that plays nothing; errors from stopping an unprepared
        // player are caught there.
        mediaPlayer = new MediaPlayer();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        titleView = findViewById(R.id.title);
        titleView.setTypeface(FontsUtil.getTypeface("Roboto-Light"));
        timerView = findViewById(R.id.timetextview);
        visitorNameView = findViewById(R.id.visitname);
        visitorNameView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        sourceView = findViewById(R.id.source);
        sourceView.setTypeface(FontsUtil.getTypeface("icomoon"));
        emailView = findViewById(R.id.email);
        emailView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        locationView = findViewById(R.id.location);
        locationView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        cPageView = findViewById(R.id.cpage);
        cPageView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        emailIcon = findViewById(R.id.emailfonticon);
        emailIcon.setTypeface(FontsUtil.getTypeface("icomoon"));
        locationIcon = findViewById(R.id.locationfonticon);
        locationIcon.setTypeface(FontsUtil.getTypeface("icomoon"));
        cpageIcon = findViewById(R.id.cpagefonticon);
        cpageIcon.setTypeface(FontsUtil.getTypeface("icomoon"));

        LinearLayout joiningLayout = findViewById(R.id.chatdetailhead);
        Drawable drawable = joiningLayout.getBackground();
        // Tints the header background with the theme colour. SRC_ATOP keeps the drawable's shape
        // and recolours only its painted pixels.
        drawable.setColorFilter(Color.parseColor(ThemesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        TextView ques_title = findViewById(R.id.ques_title);
        ques_title.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        question = findViewById(R.id.question);
        question.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        opportunityView = findViewById(R.id.opportunity_view);
        TextView opportunity_icon = findViewById(R.id.opportunity_icon);
        opportunity_icon.setTypeface(FontsUtil.getTypeface("icomoon"));
        TextView opportunity_title = findViewById(R.id.opportunity_title);
        opportunity_title.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        opportunity = findViewById(R.id.opportunity);
        opportunity.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));

        vtypeView = findViewById(R.id.vtype_view);
        TextView vtype_icon = findViewById(R.id.vtype_icon);
        vtype_icon.setTypeface(FontsUtil.getTypeface("icomoon"));
        TextView vtype_title = findViewById(R.id.vtype_title);
        vtype_title.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        vtype = findViewById(R.id.vtype);
        vtype.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));

        potentialView = findViewById(R.id.potential_view);
        TextView potential_icon = findViewById(R.id.potential_icon);
        potential_icon.setTypeface(FontsUtil.getTypeface("icomoon"));
        TextView potential_title = findViewById(R.id.potential_title);
        potential_title.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        potential = findViewById(R.id.potential);

        pickupChatView = findViewById(R.id.pickupchat);
        ignoreChatView = findViewById(R.id.ignorechat);
        arrows = findViewById(R.id.arrows);
        pickupText = findViewById(R.id.pickuptext);
        TextView pickupIcon = findViewById(R.id.pickupicon);
        pickupIcon.setTypeface(FontsUtil.getTypeface("icomoon"));
        TextView ignoreIcon = findViewById(R.id.ignorechaticon);
        ignoreIcon.setTypeface(FontsUtil.getTypeface("icomoon"));

        left1 = findViewById(R.id.left1);
        left2 = findViewById(R.id.left2);
        left3 = findViewById(R.id.left3);
        right1 = findViewById(R.id.right1);
        right2 = findViewById(R.id.right2);
        right3 = findViewById(R.id.right3);

        // Read from the application resources. The slide button widths below and
        // PickUpChatListener's base width are percentages of this value.
        deviceWidth = SalesIQApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;

        // Pickup and ignore buttons take 30% of the screen width
        RelativeLayout.LayoutParams pickupParams = new RelativeLayout.LayoutParams(deviceWidth * 30 / 100, SalesIQUtil.dpToPx(60));
        // On a 1080px-wide screen, each button is 1080 * 30 / 100 = 324px wide and 60dp tall.
        // Pickup is pinned to the left edge and ignore to the right.
        pickupParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pickupParams.addRule(RelativeLayout.CENTER_VERTICAL);
        pickupChatView.setLayoutParams(pickupParams);

        RelativeLayout.LayoutParams ignoreParams = new RelativeLayout.LayoutParams(deviceWidth * 30 / 100, SalesIQUtil.dpToPx(60));
        ignoreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ignoreParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ignoreChatView.setLayoutParams(ignoreParams);

        // The listeners are created only after deviceWidth is set, because PickUpChatListener
        // initialises its width field from it.
        pickupChatView.setOnTouchListener(new PickUpChatListener());
        ignoreChatView.setOnTouchListener(new IgnoreChatListener());

        doArrowAnimation();
        // Runs after every view field is bound, since it writes into them; it also starts the
        // countdown.
        doOperation();
        MobilistenUtil.setPageTitle("Chat Request");
    }

    /**
     * Registers the request receiver, makes the window wake and show over the keyguard, and starts
     * the alert. Vibration and sound are decided separately, so one can run without the other.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resultReceiver == null) {
            resultReceiver = createBroadcastReceiver();
        }
        // Listens only on the local action "201" and is paired with the unregister call in
        // onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, new IntentFilter("201"));
        // Show over the lock screen and keep the screen on
        Window window = this.getWindow();
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Vibration and sound choices come from this stored notification setting.
        NotificationSetting setting = NotificationSettingsUtil.getNotificationSetting(3);
        AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // A silent ringer suppresses vibration only. Sound is gated separately below by music
        // playback and the mute flag.
        boolean is_device_muted = (manager.getRingerMode() == AudioManager.RINGER_MODE_SILENT);
        if (vibrator != null && !is_mute && !is_device_muted && setting.getVibrateStatus()) {
            // Pattern {0, 500, 1000} with repeat index 0 starts at once, vibrates 500 ms, pauses
            // 1000 ms and loops from the start until cancel() in onPause or in the receiver.
            vibrator.vibrate(new long[]{0, 500, 1000}, 0);
        }
        String uri = setting.getSoundUri();
        int streamVolume = manager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        // No ring is played while other audio is already playing or when the request arrived
        // muted.
        if (!manager.isMusicActive() && !is_mute) {
            // A setting with no URI falls back to a sound bundled in the app's resources.
            if (uri == null) {
                uri = "android.resource://com.zoho.salesiq/2131689476";
            }

            // An empty URI plays nothing, while a null URI has already been replaced by the
            // default above.
            if (!uri.isEmpty()) {
                try {
                    // Each resume builds a new player, because the previous one was released in
                    // onPause.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(this, Uri.parse(uri));
                    mediaPlayer.setVolume(streamVolume, streamVolume);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    // Once prepared, the ring starts and loops until stopped in onPause or in the
                    // receiver.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            player.start();
                            player.setLooping(true);
                        }
                    });
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If preparing fails, the player is released here. The later stop and release
                    // in onPause then throw and are caught there.
                    mediaPlayer.release();
                }
            }
        }
    }

    /**
     * Undoes onResume: it unregisters the receiver and stops vibration and sound. Any exception is
     * logged and swallowed, such as one from a player that was already released or never prepared.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
            vibrator.cancel();
            mediaPlayer.stop();
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The arrow sets restart themselves when they end, so their listeners go before the cancel.
        setLeft.removeAllListeners();
        setLeft.cancel();
        setRight.removeAllListeners();
        setRight.cancel();
    }

    /**
     * Builds the receiver for local broadcasts about this request. Only the operations
     * pickupsupport and missedchat are acted on.
     */
    private BroadcastReceiver createBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context mContext, Intent intent) {
                Bundle extras = intent.getExtras();
                // Broadcasts without extras are ignored.
                if (extras != null) {
                    long visitorId = extras.getLong("visitorid");
                    // A missing visitorid reads as 0, so such broadcasts are dropped unless the
                    // screen's own visitorid is also 0.
                    if (visitorId != visitorid) {
                        return;
                    }
                    // Defaults to an empty string so a missing operation matches neither branch
                    // instead of throwing.
                    String operation = extras.getString("operation", "");
                    Log.i(SSOConstants.getServiceName(), "Broadcast receiver chat request activity: " + operation);
                    if (operation.equalsIgnoreCase("pickupsupport")) {
                        // Stored for the pickup slide. A non-null chid switches it to the
                        // already-attended branch.
                        chid = extras.getString("chid");
                        attender = extras.getLong("attender");
                        // Someone has picked the chat up, so the request countdown must no longer
                        // close the screen on its own schedule.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // If the current user is the one who picked the chat up, the request
                        // screen simply closes.
                        if (attender == SalesIQUtil.getCurrentPortalUserID()) {
                            finish();
                        } else {
                            // Another user took the chat. The countdown is hidden, the title names
                            // that user, the pickup label changes to view, and the ring stops. The
                            // pickup slide stays usable to open the chat.
                            timerView.setVisibility(View.GONE);
                            titleView.setText(String.format(getString(R.string.notification_chat_attended), SalesIQUtil.getUserName(attender)));
                            pickupText.setText(R.string.chatreq_view);
                            try {
                                vibrator.cancel();
                                mediaPlayer.stop();
                                mediaPlayer.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Closes the screen 5000 ms after the notice is shown; onTick does
                            // nothing.
                            new CountDownTimer(5000, 1000) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    finish();
                                }
                            }.start();
                        }
                    } else if (operation.equalsIgnoreCase("missedchat")) {
                        // A missed-chat broadcast for this visitor closes the screen at once.
                        finish();
                    }
                }
            }
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so doOperation, which reads getIntent(), sees the new
        // request's extras.
        setIntent(intent);
        // iscancelled is set before the old timer is cancelled. Every onFinish checks this flag
        // and skips finish() while it is true; it is cleared again for the new request's timer.
        iscancelled = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        iscancelled = false;
        // Refills every view and starts a new countdown for the new request.
        doOperation();
    }


    /**
     * Empty: this screen takes no action for these base-class hooks.
     */
    @Override
    protected void showUpdateAlert(int actionType) {
    }

    @Override
    protected void onUpdateUiHide() {
    }

    @Override
    public void networkChange(boolean is_connected) {
    }

    /**
     * Loads the request from the intent and fills the screen. It needs non-null extras with a
     * details string that decodes to a Hashtable, and it restarts the countdown. Each optional row
     * is hidden when its value is empty.
     */
    public void doOperation() {
        Bundle extras = getIntent().getExtras();
        // getLong gives 0 when the extra is absent.
        visitorid = extras.getLong("visitorid");
        String deet = extras.getString("details");
        // Decoded into a table shared with the pickup listener, which later writes status and
        // participants into it.
        details = (Hashtable) HttpDataWraper.getObject(deet);
        is_mute = extras.getBoolean("mute");

        String name = SalesIQUtil.getString(details.get("name"));
        int source = SalesIQUtil.getInteger(details.get("source"));
        String se = SalesIQUtil.getString(details.get("se"));
        String sm = SalesIQUtil.getString(details.get("sm"));
        String email = SalesIQUtil.getString(details.get("email"));
        String cpage = SalesIQUtil.getString(details.get("Current-Page"));
        String ccode = SalesIQUtil.getString(details.get("ccode"));
        String question = SalesIQUtil.getString(details.get("question"));
        long intime = SalesIQUtil.getLong(details.get("intime"));
        long lsid = SalesIQUtil.getLong(details.get("lsid"));
        String probability = SalesIQUtil.getString(details.get("probability"));
        String crmtype = SalesIQUtil.getString(details.get("crmtype"));
        String revenue = SalesIQUtil.getString(details.get("Revenue in pipeline"));
        String closingDate = SalesIQUtil.getString(details.get("Closing Date"));

        // Waiting time is in seconds for the request's lsid, while the timeout is in milliseconds.
        // A waiting time of 0 falls back to 60000 ms; a waiting time of 45 gives 45000 ms.
        long waitingTime = ChatUtil.getWaitingTime(lsid);
        long timeout = waitingTime == 0 ? 60000 : waitingTime * 1000;
        // Time already passed since the request came in, so a reopened screen shows only the
        // remaining time. Example: timeout 45000 and diff 20000 give a 25000 ms countdown.
        long diff = SalesIQUtil.getCurrentTime() - intime;
        handleTimer(timeout, diff);

        visitorNameView.setText(SalesIQUtil.unescapeHtml(name));

        String condition = "";
        // Source 6 passes sm and source 3 passes se to the icon lookup. Any other source passes an
        // empty string.
        if (source == 6) {
            condition = sm;
        } else if (source == 3) {
            condition = se;
        }
        condition = UTSUtil.getSourceIcon(source, condition);
        sourceView.setText(condition);

        // Stays true only when there is neither an email nor a known country, in which case the
        // whole email and location block is hidden.
        boolean isemailandLocationempty = true;
        if (email.length() > 0) {
            emailView.setText(email);
            emailIcon.setText(R.string.fonticon_email);
            isemailandLocationempty = false;
        }

        // The country row shows only for a code found in COUNTRIES. With an email present, the
        // country fills the separate location row.
        if (ccode.length() > 0 && SalesIQConstants.COUNTRIES.containsKey(ccode)) {
            // With no email, the country takes over the email row, using the location icon, and
            // the location row is hidden so the country does not appear twice.
            if (email.length() == 0) {
                emailView.setText(SalesIQConstants.COUNTRIES.get(ccode));
                emailIcon.setText(R.string.fonticon_location);
                findViewById(R.id.locationViewGroup).setVisibility(View.GONE);
            } else {
                locationView.setText(SalesIQConstants.COUNTRIES.get(ccode));
                locationIcon.setText(R.string.fonticon_location);
            }
            isemailandLocationempty = false;
        } else {
            // An empty or unknown country code hides the location row.
            findViewById(R.id.locationViewGroup).setVisibility(View.GONE);
        }

        if (isemailandLocationempty) {
            findViewById(R.id.emailandlocationview).setVisibility(View.GONE);
        }

        if (cpage.length() > 0) {
            cPageView.setText(SalesIQUtil.unescapeHtml(cpage));
            cpageIcon.setText(R.string.fonticon_cpage);
        } else {
            findViewById(R.id.cpageViewGroup).setVisibility(View.GONE);
        }

        // The question may be shortened with a tappable more link; see handleQuestion.
        handleQuestion(SalesIQUtil.unescapeHtml(question));

        if (probability.length() > 0) {
            opportunityView.setVisibility(View.VISIBLE);
            // The probability value is shown with a percent sign appended, for example "70"
            // becomes "70%".
            opportunity.setText(probability + "%");
        } else {
            opportunityView.setVisibility(View.GONE);
        }

        if (crmtype.length() > 0) {
            vtypeView.setVisibility(View.VISIBLE);
            vtype.setText(crmtype);
        } else {
            vtypeView.setVisibility(View.GONE);
        }

        if (revenue.length() > 0) {
            potentialView.setVisibility(View.VISIBLE);
            // The "$" is prepended, so the colour span runs to revenue.length() + 1 to cover it.
            // For example, "500" becomes "$500" with the span covering characters 0 to 4.
            SpannableStringBuilder revenueText = new SpannableStringBuilder("$" + revenue);
            revenueText.setSpan(new ForegroundColorSpan(Color.parseColor("#4BCD69")), 0, revenue.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            try {
                // The closing date is expected as yyyy-MM-dd and is re-rendered as dd MMM yyyy in
                // the user's locale. If parsing fails, the received text is shown unchanged.
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(closingDate);
                closingDate = new SimpleDateFormat("dd MMM yyyy", new Locale(SalesIQUtil.getUserLocale().toLowerCase())).format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SpannableStringBuilder closingDateText = new SpannableStringBuilder(closingDate);
            closingDateText.setSpan(new ForegroundColorSpan(Color.parseColor("#a3a3a3")), 0, closingDateText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Shows the green revenue and the grey date, separated by one space.
            potential.setText(TextUtils.concat(revenueText, " ", closingDateText));
        } else {
            potentialView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the countdown that closes the screen. Within the timeout, it counts down the
     * remaining time and updates the label each second. A request already past its timeout still
     * stays up for a 10000 ms grace period with no label update.
     */
    private void handleTimer(long timeout, long diff) {
        if (diff < timeout) {
            countDownTimer = new CountDownTimer(timeout - diff, 1000) {
                public void onTick(long millisUntilFinished) {
                    // The cast applies before the division, so the label shows whole seconds
                    // rounded down. For example, 24999 ms shows as 24.
                    timerView.setText(SalesIQUtil.prependFontIcon(getString(R.string.fonticon_timer), String.format(getString(R.string.notification_timeleft_calling), (int) millisUntilFinished / 1000), FontsUtil.getTypeface("Roboto-Regular")));
                }

                public void onFinish() {
                    // Skipped while onNewIntent is cancelling this timer, so it cannot close the
                    // screen for the newer request.
                    if (!iscancelled) {
                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            countDownTimer.start();
        } else {
            // Example: timeout 60000 and diff 70000 take this branch. The label keeps whatever
            // text it had, and the screen closes after 10 seconds.
            countDownTimer = new CountDownTimer(10000, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    if (!iscancelled) {
                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }
    }


    /**
     * Shows the question, cutting it to about two lines with a tappable more link when it is
     * longer. Line breaks are measured on an off-screen TextView set up like the real one. Any
     * failure reports a non-fatal error and shows the full text.
     */
    private void handleQuestion(String ques) {

        // The off-screen copy uses the same layout params, maximum width, text size and font as
        // the real view, so its line breaks match what the user would see.
        TextView qTextView = new TextView(this);
        qTextView.setLayoutParams(question.getLayoutParams());
        qTextView.setMaxWidth(SalesIQUtil.getDeviceWidth() - SalesIQUtil.dpToPx(50));
        qTextView.setMaxLines(2);
        qTextView.setEllipsize(TextUtils.TruncateAt.END);
        qTextView.setSingleLine(false);
        qTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        qTextView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        qTextView.setText(ques);

        // Measuring builds the layout that getLineCount and getLayout read. If no layout is built,
        // the resulting exception goes to the catch below.
        qTextView.measure(0, 0);
        int linecount = qTextView.getLineCount();

        try {
            if (linecount > 2) {
                // Character offset where the second line ends, moved back by 3.
                int endIndex = qTextView.getLayout().getLineEnd(1) - 3;
                String endText = "... " + getString(R.string.chatreq_more);

                // Picks the cut point so that the kept prefix plus endText ends near the end of
                // line two. Example: with endIndex 77 and an 8-character endText, startIndex is
                // 70, so the first 70 characters are shown followed by endText.
                int startIndex = 1 + (endIndex - endText.length());
                // A negative start, for a very short second line, falls back to endIndex.
                if (startIndex < 0) {
                    startIndex = endIndex;
                }


                // A start beyond the question's length throws here and ends up in the catch, which
                // shows the full text.
                String showText = ques.substring(0, startIndex) + endText;


                // Tapping the more link replaces the shortened text with the full question.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View textView) {
                        question.setText(ques);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link colour from the span below but drops the default
                        // underline.
                        ds.setUnderlineText(false);
                    }
                };

                SpannableString spannableString = new SpannableString(showText);
                // Both spans cover only the trailing more label, measured by that string's length
                // from the end of showText.
                spannableString.setSpan(clickableSpan, showText.length() - getString(R.string.chatreq_more).length(), showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(ThemesUtil.getThemeColor())), showText.length() - getString(R.string.chatreq_more).length(), showText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                question.setText(spannableString);
                // Without a link movement method, the ClickableSpan would not receive taps.
                question.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                question.setText(ques);
            }
        } catch (Exception e) {
            // The failing question text is attached to the non-fatal report before falling back to
            // the full text.
            JSONObject extraInfoJson = new JSONObject();
            try {
                extraInfoJson.put("msg", ques);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            ZAnalyticsNonFatal.setNonFatalException(e, extraInfoJson);

            question.setText(ques);
        }
    }

    /**
     * Builds two sets of arrows that fade in one after another and repeat without end. Each arrow
     * fades from 0 to 1 alpha in 500 ms, so one sweep takes 1500 ms.
     */
    private void doArrowAnimation() {
        ObjectAnimator lAnim1 = ObjectAnimator.ofFloat(left1, "alpha", 0, 1);
        lAnim1.setDuration(500);

        ObjectAnimator lAnim2 = ObjectAnimator.ofFloat(left2, "alpha", 0, 1);
        lAnim2.setDuration(500);

        ObjectAnimator lAnim3 = ObjectAnimator.ofFloat(left3, "alpha", 0, 1);
        lAnim3.setDuration(500);

        ObjectAnimator rAnim1 = ObjectAnimator.ofFloat(right1, "alpha", 0, 1);
        rAnim1.setDuration(500);

        ObjectAnimator rAnim2 = ObjectAnimator.ofFloat(right2, "alpha", 0, 1);
        rAnim2.setDuration(500);

        ObjectAnimator rAnim3 = ObjectAnimator.ofFloat(right3, "alpha", 0, 1);
        rAnim3.setDuration(500);

        setLeft = new AnimatorSet();
        // Left arrows light in order 1, 2, 3, while the right set below plays 3, 2, 1.
        setLeft.playSequentially(lAnim1, lAnim2, lAnim3);
        setLeft.addListener(new AnimatorListenerAdapter() {
            // Clears the arrows left fully visible by the previous sweep, so each cycle starts
            // blank.
            @Override
            public void onAnimationStart(Animator animation) {
                // Reset arrows to transparent before animation
                left1.setAlpha(0);
                left2.setAlpha(0);
                left3.setAlpha(0);
            }

            // Restarting on end makes the loop endless. onDestroy removes this listener before
            // cancelling, since the cancel also triggers an end callback.
            @Override
            public void onAnimationEnd(Animator animation) {
                setLeft.start();
            }
        });
        setLeft.start();

        setRight = new AnimatorSet();
        setRight.playSequentially(rAnim3, rAnim2, rAnim1);
        setRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Reset arrows to transparent before animation
                right1.setAlpha(0);
                right2.setAlpha(0);
                right3.setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setRight.start();
            }
        });
        setRight.start();

    }

    /**
     * Lets the user drag the pickup button to the right. A release that covers enough distance
     * picks up or opens the chat and closes the screen; a shorter release snaps the button back.
     */
    private class PickUpChatListener implements View.OnTouchListener {
        /**
         * downX is the raw screen X at touch down, and upX is the horizontal distance dragged
         * since then.
         */
        float downX, upX;
        /**
         * Base width, the same 30% of deviceWidth used in onCreate, and the width the button snaps
         * back to.
         */
        int actualWidth = deviceWidth * 30 / 100;
        int dx;
        int actualHeight = SalesIQUtil.dpToPx(60);

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getRawX();
                    upX = 0;
                    ignoreChatView.setVisibility(View.GONE);
                    arrows.setVisibility(View.GONE);
                    pickupChatView.setBackgroundResource(R.drawable.chatreq_pickup);
                    // Returning true on down claims the gesture, so move and up events keep
                    // arriving. The ignore button and arrows are hidden during the drag.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    upX = e.getRawX() - downX;
                    if (upX > 0) {
                        // Only rightward drags widen the button. Example: a 324px base and a 200px
                        // drag make it 524px wide.
                        dx = (int) upX + actualWidth; // initial width + drag distance

                        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(dx, actualHeight);
                        newParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        newParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        pickupChatView.setLayoutParams(newParams);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // v.getWidth() already includes the drag, so the test drag > (base + drag) / 2
                    // means the drag must exceed the base width. Example: a 300px drag on a 324px
                    // base gives a 624px width, and 300 < 312 snaps back.
                    if (Math.abs(upX) > Math.abs(v.getWidth() / 2)) {
                        // Finish activity
                        if (visitorid != 0 && chid == null) {
                            // Online: the chat is stored locally as status 2 if it is not there
                            // yet, MainActivity is opened, and a pickupsupport request is sent.
                            if (ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTED) {
                                if (!ChatUtil.isCustomerChatAvailable(visitorid)) {
                                    details.put("status", 2);
                                    CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), details, false);
                                }
                                // Opens MainActivity with the visitor id, status 2 and the
                                // pickupchat operation in its extras. NEW_TASK with CLEAR_TOP
                                // brings back an existing MainActivity and drops any activities
                                // above it.
                                Intent intent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("notificationType", 8);
                                bundle.putInt("pos", 2);
                                bundle.putInt("type", 1);
                                bundle.putLong("cuid", visitorid);
                                bundle.putInt("status", 2);
                                bundle.putString("opr", "pickupchat");
                                intent.putExtras(bundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                PendingIntent pendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                try {
                                    pendingIntent.send();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                Hashtable<String, String> pickustable = new Hashtable<>();
                                pickustable.put("visitorid", "" + visitorid);
                                pickustable.put("sid", SalesIQUtil.getCurrentSID());

                                // POST to the current screen name's pickupsupport.int path with
                                // the visitor id and current sid. Its result is handled by
                                // PickUpSupportHandler, which is given the visitor id and wmsid.
                                PEXRequest requestPickUp = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/pickupsupport.int", pickustable);
                                requestPickUp.setMethod("POST");

                                String wmsid = SalesIQUtil.getString(details.get("wmsid"));
                                PickUpSupportHandler pickuplisten = new PickUpSupportHandler(visitorid, wmsid);
                                requestPickUp.setHandler(pickuplisten);
                                try {
                                    WMSPEXAdapter.process(requestPickUp);
                                } catch (PEXException e1) {
                                    e1.printStackTrace();
                                } catch (WMSCommunicationException e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                // Offline: the chat is always stored locally as status 2. The same
                                // MainActivity intent is opened, and the pickup is handed to
                                // ApiUtil.pickUpChat.
                                details.put("status", 2);
                                CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), details, false);

                                Intent intent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("notificationType", 8);
                                bundle.putInt("pos", 2);
                                bundle.putInt("type", 1);
                                bundle.putLong("cuid", visitorid);
                                bundle.putInt("status", 2);
                                bundle.putString("opr", "pickupchat");
                                intent.putExtras(bundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                PendingIntent pendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                try {
                                    pendingIntent.send();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                ApiUtil.pickUpChat(visitorid, details);
                            }
                        } else {
                            // Reached when the receiver has already recorded a pickup, or when
                            // visitorid is 0. The chat is stored as status 3 only if it is not
                            // already present, with wmsid and attender as participants.
                            if (!ChatUtil.isCustomerChatAvailable(visitorid)) {
                                details.put("status", 3);
                                Hashtable participant = new Hashtable();
                                participant.put(SalesIQUtil.getString(details.get("wmsid")), "");
                                participant.put(attender + "", "");
                                details.put("participants", HttpDataWraper.getString(participant));
                                CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), details, false);
                            }
                            Intent intent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("notificationType", 8);
                            bundle.putInt("pos", 2);
                            bundle.putInt("type", 1);
                            bundle.putLong("cuid", visitorid);
                            // Opens the chat with status 3 and no pickupchat operation, then
                            // clears this visitor's push notification.
                            bundle.putInt("status", 3);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            PendingIntent pendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            try {
                                pendingIntent.send();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            NotificationUtil.clearPush(visitorid);
                        }
                        // finish
                        finish();
                    } else {
                        // Short release: the button returns to its base width and unselected
                        // background, and the ignore button and arrows reappear.
                        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(actualWidth,actualHeight);
                        newParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        newParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        pickupChatView.setLayoutParams(newParams);

                        pickupChatView.setBackgroundResource(R.drawable.chatreq_pickup_unselected);
                        ignoreChatView.setVisibility(View.VISIBLE);
                        arrows.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // Up and other events return false; down and move have already returned true.
            return false;
        }
    }

    /**
     * Mirrors the pickup listener for leftward drags on the ignore button. A long enough release
     * only closes the screen and sends nothing.
     */
    private class IgnoreChatListener implements View.OnTouchListener {
        float downX, upX;
        /**
         * Fixed at 130dp. The button is widened from this value while dragging and returns to it
         * when the drag falls short.
         */
        int actualWidth = SalesIQUtil.dpToPx(130);
        int dx;
        int actualHeight = SalesIQUtil.dpToPx(60);

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getRawX();
                    upX = 0;
                    pickupChatView.setVisibility(View.GONE);
                    arrows.setVisibility(View.GONE);
                    ignoreChatView.setBackgroundResource(R.drawable.chatreq_ignore);
                    return true;

                case MotionEvent.ACTION_MOVE:
                    upX = e.getRawX() - downX;
                    // Only leftward drags widen the button. Example: a 100px leftward drag makes
                    // it 130dp plus 100px wide, still anchored to the right edge.
                    if (upX < 0) {
                        dx = (int) Math.abs(upX) + actualWidth; // initial width + drag distance

                        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(dx, actualHeight);
                        newParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        newParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        ignoreChatView.setLayoutParams(newParams);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // Uses the same rule as pickup: the drag must exceed half the widened width,
                    // which means it must exceed the base width.
                    if (Math.abs(upX) > Math.abs(v.getWidth() / 2)) {
                        // Finish activity
                        finish();
                    } else {
                        // Short release: the button returns to 130dp and its unselected
                        // background, and the pickup button and arrows reappear.
                        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(actualWidth, actualHeight);
                        newParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        newParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        ignoreChatView.setLayoutParams(newParams);

                        ignoreChatView.setBackgroundResource(R.drawable.chatreq_ignore_unselected);
                        pickupChatView.setVisibility(View.VISIBLE);
                        arrows.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
