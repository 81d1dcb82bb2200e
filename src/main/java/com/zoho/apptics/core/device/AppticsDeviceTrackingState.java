package com.zoho.apptics.core.device;

import android.content.SharedPreferences;

/**
 * The device's tracking consent, kept in the core preferences as one number:
 * -2 not set, -1 not decided, 0 no tracking, 1 usage and crash with the user id,
 * 2 only usage with the user id, 3 only crash with the user id, 4 usage and crash
 * anonymously, 5 only usage anonymously, 6 only crash anonymously. A changed state
 * is marked dirty until the device registration sends it.
 */
public class AppticsDeviceTrackingState {

    private static final String KEY_STATE = "device_tracking_state";
    private static final String KEY_DIRTY = "device_tracking_state_dirty";

    private final SharedPreferences preferences;

    AppticsTrackingStateChangeListener stateChangeListener;

    public AppticsDeviceTrackingState(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public AppticsTrackingStateChangeListener getStateChangeListener() {
        return stateChangeListener;
    }

    public void setStateChangeListener(AppticsTrackingStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public int getCurrentTrackingState() {
        return preferences.getInt(KEY_STATE, -2);
    }

    public void setCurrentTrackingState(int state) {
        if (state == getCurrentTrackingState()) {
            return;
        }
        preferences.edit().putInt(KEY_STATE, state).putBoolean(KEY_DIRTY, true).apply();
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange();
        }
    }

    public boolean isDirty() {
        return preferences.getBoolean(KEY_DIRTY, true);
    }

    public void setDirty(boolean dirty) {
        preferences.edit().putBoolean(KEY_DIRTY, dirty).apply();
    }

    public boolean isUsageTrackingEnabled() {
        int state = getCurrentTrackingState();
        return state == 1 || state == 2 || state == 4 || state == 5;
    }

    public boolean isCrashTrackingEnabled() {
        int state = getCurrentTrackingState();
        return state == 1 || state == 3 || state == 4 || state == 6;
    }

    public boolean isAnonymousEnabled() {
        int state = getCurrentTrackingState();
        return state == 4 || state == 5 || state == 6;
    }

    public boolean isCompleteTrackingDisabled() {
        return getCurrentTrackingState() == 0;
    }
}
