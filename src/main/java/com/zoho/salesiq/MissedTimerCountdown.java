/*
 * Drives a pickup countdown on the chat transcript: each one-second tick lowers a seconds counter
 * and shows it in pickUpTimer. On finish the swipe-to-reply container is hidden, and missedtime
 * fades in over 800 ms with the tertiary text color and a fixed string.
 */
package com.zoho.salesiq;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;

import unnamed.AppUtils;

public final class MissedTimerCountdown extends CountDownTimer {
    public final ChatTranscriptFragment fragment;
    public int timer;

    public MissedTimerCountdown(ChatTranscriptFragment chatTranscriptFragment, long j, long j2) {
        // j sets the run length while j2 only seeds the counter, truncated to whole seconds: a j2
        // of 30500 gives 30, and the first tick shows 29.
        super(j, 1000L);
        this.fragment = chatTranscriptFragment;
        this.timer = (int) (j2 / 1000);
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        try {
            this.fragment.swipeToReplyContainer.setVisibility(8);
            this.fragment.missedtime.setVisibility(0);
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.fragment.missedtime, "alpha", 0.0f, 1.0f);
            ofFloat.setDuration(800L);
            ofFloat.start();
            this.fragment.missedtime.setTextColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
            this.fragment.missedtime.setText(SalesIQApplication.getAppContext().getResources().getString(2132083061));
        } catch (Exception unused) {
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        try {
            int i = this.timer - 1;
            // The counter stops at 0 and is never shown negative; any exception here cancels the
            // timer.
            if (i >= 0) {
                this.timer = i;
                this.fragment.pickUpTimer.setText(String.format(SalesIQApplication.getAppContext().getResources().getString(2132083062), Integer.valueOf(this.timer)));
            }
        } catch (Exception unused) {
            cancel();
        }
    }
}
