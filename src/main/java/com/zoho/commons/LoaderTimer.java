package com.zoho.commons;

import android.os.CountDownTimer;

import com.zoho.livechat.android.CustomAction;
import com.zoho.livechat.android.listeners.LoaderTimerListener;

import java.util.ArrayList;

/**
 * Counts down the time a tapped client action waits for the app's result; its listeners hear each
 * tick (whole seconds left) and the end, with the action it waits for.
 * Used by the links, articles and multiple-product rows.
 */
public class LoaderTimer extends CountDownTimer {

    private final CustomAction customAction;
    private final ArrayList<LoaderTimerListener> listeners = new ArrayList<>();

    public LoaderTimer(long millisInFuture, long countDownInterval, CustomAction customAction) {
        super(millisInFuture, countDownInterval);
        this.customAction = customAction;
    }

    public void addListener(LoaderTimerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (LoaderTimerListener listener : new ArrayList<>(listeners)) {
            listener.onTick((int) (millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        for (LoaderTimerListener listener : new ArrayList<>(listeners)) {
            listener.onFinish(customAction);
        }
    }
}
