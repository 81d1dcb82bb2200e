/*
 * Drives a chat screen's top banner, which shows either network state or an ongoing call.
 * showConnectionBanner and showConnectionIcon use the network view and its spinning reconnect
 * icon. Both are gated by the static SalesIQConstants.showconnectionbanner flag that
 * setConnectionIcon writes. showCallConnection switches to the call view and makes the whole
 * banner open the call screen on tap, updateTime fills its timer, and hideCallConnection collapses
 * the banner and drops that handler. Every size change runs a NetworkBannerAnimation on the banner
 * view with a dp target.
 */
package com.zoho.salesiq.viewholder;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SalesIQConstants;
import com.zoho.salesiq.media.MediaMode;
import com.zoho.salesiq.media.MediaSession;
import com.zoho.salesiq.media.ui.MediaActivity;
import com.zoho.salesiq.media.ui.OperatorCallActivity;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.ConnectionUtil;
import com.zoho.salesiq.util.NetworkBannerAnimation;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BannerViewHolder {

    /**
     * This is the R.id.bannerview child found inside the view given to the constructor, not that
     * view itself. Animations run on it, and it takes the call click listener.
     */
    private final View parentView;
    private final ConstraintLayout networkView;
    private final TextView networkText;
    private final ProgressBar networkProgress;
    private final ImageView connectingIcon;
    private final RelativeLayout callView;
    private final TextView callText, callTimer;
    private final RotateAnimation rotateAnimation;

    public BannerViewHolder(View parentView) {
        this.parentView = parentView.findViewById(R.id.bannerview);
        this.networkView = parentView.findViewById(R.id.banner_network_view);
        this.networkText = parentView.findViewById(R.id.bannertext);
        this.networkProgress = parentView.findViewById(R.id.banner_progress);
        this.connectingIcon = parentView.findViewById(R.id.connecting_icon);
        this.callView = parentView.findViewById(R.id.banner_cal_view);
        this.callText = parentView.findViewById(R.id.banner_calltext);
        this.callTimer = parentView.findViewById(R.id.banner_timetext);
        // Theme colours are applied here and again in changeTheme. SRC_ATOP recolours the spinner
        // while keeping its shape.
        networkView.setBackgroundColor(SalesIQUtil.getColorAttribute(networkView.getContext(), R.attr.surface_1));
        networkText.setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
        networkProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        // The icon makes one full turn about its centre every 1100 ms, repeating without end. The
        // linear interpolator keeps the speed constant, so the loop shows no pause between turns.
        rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1100);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Does nothing unless the static banner flag is 1. With connected true, it targets 25dp and
     * hides the spinner only while the 800 ms animation runs. With false, it targets 0dp and
     * removes the spinner. The call view is hidden in both cases, so this replaces a visible call
     * banner.
     */
    public void showConnectionBanner(final boolean connected, final String text) {
        if (SalesIQConstants.showconnectionbanner == 1) {
            // Passing false always takes the hiding branch of showConnectionIcon, so the rotating
            // icon stops even when the next check returns early.
            showConnectionIcon(false);
            try {
                // While the service is started, the banner is left as it is, and only the icon has
                // been hidden.
                if(SalesIQCache.getInstance().isServiceStarted()) {
                    return;
                }
                networkView.setVisibility(View.VISIBLE);
                networkProgress.setVisibility(View.VISIBLE);
                callView.setVisibility(View.GONE);
                networkText.setText(text);

                if (connected) {
                    Animation an = new NetworkBannerAnimation(parentView, SalesIQUtil.dpToPx(25));
                    an.setDuration(800);
                    parentView.startAnimation(an);
                    an.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            networkProgress.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            networkProgress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                } else {
                    Animation an = new NetworkBannerAnimation(parentView, SalesIQUtil.dpToPx(0));
                    an.setDuration(800);
                    parentView.startAnimation(an);
                    an.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            networkProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            } catch (Exception e) {
                // Any failure is printed and swallowed, leaving the views in whatever state they
                // had reached.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the icon, mirrored and spinning, only when all of these hold: the device is offline,
     * the flag is 1, show is true, and the banner is not already showing the spinner with the
     * no-network text. In every other case, the rotation is cancelled and cleared so the hidden
     * icon stops animating.
     */
    public void showConnectionIcon(boolean show) {
        try {
            if (ConnectionUtil.getInstance().isNotConnected() && SalesIQConstants.showconnectionbanner == 1 && show) {
                if (networkProgress.getVisibility() == View.VISIBLE && networkText.getText().equals(SalesIQApplication.getAppContext().getString(R.string.network_nonetwork))) {
                    connectingIcon.setVisibility(View.GONE);
                    rotateAnimation.cancel();
                    connectingIcon.clearAnimation();
                } else {
                    connectingIcon.setVisibility(View.VISIBLE);
                    // Mirroring the icon horizontally makes the same rotation appear to run in the
                    // opposite direction.
                    connectingIcon.setScaleX(-1f);
                    connectingIcon.startAnimation(rotateAnimation);
                }
            } else {
                connectingIcon.setVisibility(View.GONE);
                rotateAnimation.cancel();
                connectingIcon.clearAnimation();
            }
        } catch (Exception e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }
    }

    public void setConnectionIcon(boolean show) {
        // The flag is static, so this also turns showConnectionBanner on or off, not just this
        // holder's icon.
        SalesIQConstants.showconnectionbanner = show ? 1 : 0;
        showConnectionIcon(show);
    }

    public void changeTheme() {
        networkView.setBackgroundColor(SalesIQUtil.getColorAttribute(networkView.getContext(), R.attr.surface_1));
        networkText.setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
        networkProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    public void showCallConnection() {
        networkView.setVisibility(View.GONE);
        callView.setVisibility(View.VISIBLE);
        callTimer.setText("");
        // A duration of 0 applies the 35dp target at once. The timer stays blank until updateTime
        // is called.
        Animation an = new NetworkBannerAnimation(parentView, SalesIQUtil.dpToPx(35));
        an.setDuration(0);
        parentView.startAnimation(an);
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is read at tap time, so the tap opens the call that is current then.
                // VISITOR mode opens MediaActivity, and any other mode opens OperatorCallActivity.
                Map<String, String> sessionInfo = MediaSession.getInstance().getSessionInfo();
                Intent intent;
                if (MediaSession.getInstance().getMode() == MediaMode.VISITOR) {
                    intent = new Intent(SalesIQApplication.getAppContext(), MediaActivity.class);
                } else {
                    intent = new Intent(SalesIQApplication.getAppContext(), OperatorCallActivity.class);
                }
                intent.putExtra("initiated_by_me", MediaSession.getInstance().isInitiatedByMe());
                intent.putExtra("chid", sessionInfo.get("chid"));
                // NEW_TASK is needed because the start comes from the application context rather
                // than an activity. CLEAR_TOP closes any activities above an existing instance of
                // the target in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A fresh action per tap makes each Intent differ under Intent.filterEquals. Each
                // tap therefore gets its own PendingIntent instead of matching the one held for
                // request code 100.
                intent.setAction(Long.toString(System.currentTimeMillis()));
                PendingIntent pendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Undoes showCallConnection: both sub-views are hidden and the banner snaps to 0dp. Removing
     * the listener stops taps from opening a call screen.
     */
    public void hideCallConnection() {
        networkView.setVisibility(View.GONE);
        callView.setVisibility(View.GONE);
        Animation an = new NetworkBannerAnimation(parentView, SalesIQUtil.dpToPx(0));
        an.setDuration(0);
        parentView.startAnimation(an);
        parentView.setOnClickListener(null);
    }


    /**
     * Only sets the timer text, which is visible once showCallConnection has shown the call view.
     */
    public void updateTime(String updatedTime) {
        callTimer.setText(updatedTime);
    }
}
