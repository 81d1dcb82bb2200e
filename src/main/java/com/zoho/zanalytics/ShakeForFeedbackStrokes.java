package com.zoho.zanalytics;

import android.app.Activity;

import com.zoho.zanalytics.corePackage.Valves;

// This is a strokes implementation
// It contatins overrider method for some activity life cycle
public class ShakeForFeedbackStrokes implements Valves {

    // This is a function which is used to create intance for the classobject.
    static void createStrokes() {
        Singleton.feedbackStrokes = new ShakeForFeedbackStrokes();
    }

    // This method is called once the activity is started
    @Override
    public void started(Activity activity) {
        // Register the listener for shake actions
        if (Singleton.shakeForFeedbackEngine.mShakeDetector != null
                && PrefWrapper.getData("shake_to_feedback_new")) {
            // Registers only while a detector exists and the switch preference is on. Rate 2 is
            // SensorManager.SENSOR_DELAY_UI, while resumed uses 3, SENSOR_DELAY_NORMAL.
            Singleton.shakeForFeedbackEngine.mSensorManager.registerListener(Singleton.shakeForFeedbackEngine.mShakeDetector,
                    Singleton.shakeForFeedbackEngine.mAccelerometer, 2);
        }
    }

    // This method is called once the activity is resumed
    @Override
    public void resumed(Activity activity) {
        if (Singleton.shakeForFeedbackEngine.mShakeDetector != null
                && PrefWrapper.getData("shake_to_feedback_new")) {
            Singleton.shakeForFeedbackEngine.mSensorManager.registerListener(Singleton.shakeForFeedbackEngine.mShakeDetector,
                    Singleton.shakeForFeedbackEngine.mAccelerometer, 3);
        }
    }

    // This method is called once the activity is paused
    @Override
    public void paused(Activity activity) {
        try {
            // De regiter the listener for shake actions
            if (Singleton.shakeForFeedbackEngine.mSensorManager != null) {
                // Unregisters on every pause regardless of the switch, so no shake is detected
                // while the activity is paused. Exceptions are dropped.
                Singleton.shakeForFeedbackEngine.mSensorManager.unregisterListener(Singleton.shakeForFeedbackEngine.mShakeDetector);
            }
        } catch (Exception e) {
            // ignore exception
        }
    }

    // This method is called once the activity is stopped
    @Override
    public void stopped(Activity activity) {
        // Dismisses the shake dialog so it does not stay attached to a stopped activity.
        Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
    }
}
