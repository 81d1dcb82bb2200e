package com.zoho.zanalytics;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.zoho.zanalytics.corePackage.Engine;
import com.zoho.zanalytics.corePackage.Valves;

// This is a engine implementation
class ShakeForFeedbackEngine extends Engine {
    SensorManager mSensorManager;
    Sensor mAccelerometer;
    ShakeDetector mShakeDetector;
    SupportStatus supportStatus = null;
    AlertDialog alertDialog = null;
    AlertDialog.Builder builder = null;

    // This is a function which is used to create instance for the classobject.
    static void createEngine() {
        // Replaces any existing instance; ShakeForFeedback.init calls this only when none exists.
        Singleton.shakeForFeedbackEngine = new ShakeForFeedbackEngine();
    }

    // Starts the engine and the screenshot observer when it is enabled
    @Override
    protected void startEngine(Application application, Valves productValves) throws Exception {
        super.startEngine(application, productValves);
        // The screenshot observer starts unless the preference was saved as false; a missing value
        // counts as true.
        Utils.bugObserverEnabled = PrefWrapper.getBooleanPreferencesWithTrueDefault(Singleton.engine.getContext(), "screenshot_to_support", "JProxyHandsetId");
        if (Utils.bugObserverEnabled) {
            Utils.startWatching();
        }
    }

    /**
     * Initialize the ShakeForFeedback
     * The method is responsible for the following
     * <ul>
     * <li>Initiating sensor manager and sensor</li>
     * <li>Initiating ShakeDetector object and setting shakelistner</li>
     * </ul>
     */
    void shakeDetectorInitialization(SupportStatus supportStatus) {

        // The engine keeps its own copy so SupportActivity.finish can restore it after
        // openFeedback or openReporter override the one on SupportModel.
        SupportModel.getInstance().supportStatus = supportStatus;
        this.supportStatus = supportStatus;
        // ShakeDetector initialization
        mSensorManager = (SensorManager) Utils.getContext().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A new detector on every call; registering and unregistering always use the latest one
        // held here.
        mShakeDetector = new ShakeDetector();
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake() {
                SupportDialog.show();
            }
        });
    }

    // This function is used to stop the engine
    @Override
    public void stopEngine(Valves productValves) throws Exception {
        super.stopEngine(productValves);
        // After this, SupportActivity.finish restores a null status.
        supportStatus = null;
    }

    /**
     * Check the dialog reference and force to cancel the dialog
     * And reset all the dialog metadata used
     */
    void checkAndDismissDialog() {
        if (Singleton.shakeForFeedbackEngine.alertDialog != null) {
            if (Singleton.shakeForFeedbackEngine.alertDialog.isShowing()) {
                Singleton.shakeForFeedbackEngine.alertDialog.dismiss();
            }
        }
        // References are cleared even when no dialog was showing, so the next show builds a fresh
        // builder and dialog.
        Singleton.shakeForFeedbackEngine.alertDialog = null;
        Singleton.shakeForFeedbackEngine.builder = null;
    }
}
