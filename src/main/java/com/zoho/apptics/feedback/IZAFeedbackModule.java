package com.zoho.apptics.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.feedback.IZAFeedbackManager;
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus;

/**
 * What the feedback SDK reads from the core: the current activity, device state, context,
 * preferences, feedback manager, recording events and the shake manager.
 */
public interface IZAFeedbackModule {

    Activity getCurrentActivityInstance();

    IZADeviceMetaInfo getDeviceMetaInfo();

    Context getFeedbackContext();

    IZAFeedbackManager getFeedbackManagerInstance();

    SharedPreferences getFeedbackPreference();

    ScreenRecordingEventBus getFeedbackScreenRecordEventBus();

    IZAShakeFeedbackManager getShakeFeedbackManager();
}
