package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.CustomAction;

/**
 * Hears a LoaderTimer: each tick (whole seconds left) and its end, with the action it waited for.
 */
public interface LoaderTimerListener {
    void onTick(int timeInSecs);

    void onFinish(CustomAction customAction);
}
