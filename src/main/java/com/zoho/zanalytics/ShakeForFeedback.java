package com.zoho.zanalytics;

import android.app.Application;
import android.graphics.Rect;
import android.net.Uri;

import com.zoho.zanalytics.corePackage.EngineFailure;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <i>ShakeForFeedback API</i><br><br>
 * Using this class API the end user can shake the device to invoke the feedback screen within an app.<br><br>
 * Simple Implementation
 * <pre style="background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 13px;">
 * ShakeForFeedback.init(Application file);
 * </pre>
 * <ul>
 *     <li>
 *         <pre style="background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 13px;">
 * ShakeForFeedback.init(Application,SupportStatus);</pre>
 * Use this SupportStatus if you want it for a particular instance.
 * </li>
 * <li>
 *     <pre style="background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 13px;">
 * ShakeForFeedback.switchOn();</pre>To start shakeForFeedback
 * </li>
 *     <li>
 *         <pre style="background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 13px;">
 * ShakeForFeedback.switchOff();</pre>To stop shakeForFeedback
 *     </li><li>
 *     <pre style="background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 13px;">
 * ShakeForFeedback.isShakeForFeedbackOn();</pre>To get the current state of the switch. <code>True</code> if state is on and <code>False</code> if state is off<br>
     </li>
 *</ul>
 */
public class ShakeForFeedback {

    /**
     * Shared list of areas to blur. The setters append to it, getBlurAreas hands out this same
     * instance, and clearBlurAreas swaps in a new one.
     */
    static ArrayList<Rect> rects = new ArrayList<Rect>();

    /**
     * API for  initiating ShakeForFeedback with basic senarios
     *
     * @param application
     * @throws Exception
     */
    public static void init(Application application) throws Exception {
        // The engine and its strokes are built and started only on the first call. Every call,
        // including later ones, rebuilds the shake detector and stores a null support status. Any
        // failure is printed and rethrown as EngineFailure, without the original exception as its
        // cause.
        try {
            if (Singleton.shakeForFeedbackEngine == null) {
                ShakeForFeedbackEngine.createEngine();
                ShakeForFeedbackStrokes.createStrokes();
                Singleton.shakeForFeedbackEngine.startEngine(application, Singleton.feedbackStrokes);
            }
            Singleton.shakeForFeedbackEngine.shakeDetectorInitialization(null);
        } catch (Exception e) {
            e.printStackTrace();
            throw new EngineFailure("Error while initializing shakeforfeedback");
        }
    }

    /**
     * API for  initiating ShakeForFeedback with SupportStatus
     *
     * @param application
     * @param supportStatus
     * @throws Exception
     */
    public static void init(Application application, SupportStatus supportStatus) throws Exception {
        // Same as init(Application), but the given status is stored on both SupportModel and the
        // engine, so SupportActivity.finish restores this value.
        try {
            if (Singleton.shakeForFeedbackEngine == null) {
                ShakeForFeedbackEngine.createEngine();
                ShakeForFeedbackStrokes.createStrokes();
                Singleton.shakeForFeedbackEngine.startEngine(application, Singleton.feedbackStrokes);
            }
            Singleton.shakeForFeedbackEngine.shakeDetectorInitialization(supportStatus);
        } catch (Exception e) {
            e.printStackTrace();
            throw new EngineFailure("Error while initializing shakeforfeedback");
        }
    }

    /**
     * API used to set the threshold for a shake
     *
     * @param threshold <i>value should be float</i>
     */
    public static void setShakeThreshold(float threshold) {
        // The threshold is static on ShakeDetector, so it applies to every detector, but it is
        // stored only when the engine already holds a detector.
        if (Singleton.shakeForFeedbackEngine.mShakeDetector != null) {
            ShakeDetector.thresholdForShake = threshold;
        }
    }

    /**
     * API used to set the Min set of shakes needed for Feedback.
     *
     * @param shakeCount <i>value should be int</i>
     */
    public static void setShakeCount(int shakeCount) {
        // Static like the threshold, and stored only when the engine already holds a detector.
        if (Singleton.shakeForFeedbackEngine.mShakeDetector != null) {
            ShakeDetector.shakeCount = shakeCount;
        }
    }

    /**
     * API used to switch on ShakeForFeedback
     */
    public static void switchOn() {
        try {
            // Without a detector nothing is persisted or registered. The preference is written
            // first; while it is true, ShakeForFeedbackStrokes registers again on every activity
            // start and resume. Rate 3 is SensorManager.SENSOR_DELAY_NORMAL. Failures are only
            // printed.
            if (Singleton.shakeForFeedbackEngine.mShakeDetector == null) {
                return;
            }
            PrefWrapper.setData(true, "shake_to_feedback_new");
            Singleton.shakeForFeedbackEngine.mSensorManager.registerListener(Singleton.shakeForFeedbackEngine.mShakeDetector, Singleton.shakeForFeedbackEngine.mAccelerometer, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * API used to switch off ShakeForFeedback
     */
    public static void switchOff() {
        try {
            // Clearing the preference keeps the activity callbacks from registering again on later
            // starts and resumes. Exceptions are dropped.
            if (Singleton.shakeForFeedbackEngine.mShakeDetector == null) {
                return;
            }
            PrefWrapper.setData(false, "shake_to_feedback_new");
            if (Singleton.shakeForFeedbackEngine.mSensorManager != null) {
                Singleton.shakeForFeedbackEngine.mSensorManager.unregisterListener(Singleton.shakeForFeedbackEngine.mShakeDetector);
            }
        } catch (Exception e) {
            //You can ignore the exception
        }

    }

    /**
     * API to set the listener called when shake for feedback is disabled.
     *
     * @param listener reference variable of ShakeForFeedbackOnDisableListener
     */
    public static void setOnDisableListener(ShakeForFeedbackOnDisableListener listener) {
        try {
            ConfigLoaders.setShakeForFeedbackOnDisableListener(listener);
        } catch (Exception e) {
            //ignore the exception
        }
    }

    /**
     * API to get the current shakeforfeedback is ON or OFF state.
     */
    public static Boolean isShakeForFeedbackOn() {
        try {
            // Any failure reading the preference reports the switch as off.
            return PrefWrapper.getData("shake_to_feedback_new");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * <p><b>Open Feedback dialog</b></p>
     * API to open Feeback dialog from the point where this API is invoked.
     * <p><code>@Param</code>-> <i>void</i></p>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.openFeedback();
     * </pre>
     */
    public static void openFeedback() {
        // source is set to 1 on the shared model before each launch. rateUsOpenFeedback passes its
        // own source on a separate model, leaving this value untouched.
        SupportDialogModel.getInstance().source = 1;
        SupportDialogModel.getInstance().callFeedbackActivity(null);
    }

    /**
     * <p><b>Open Reporter dialog</b></p>
     * API to open Reporter dialog from the point where this API is invoked.
     * <p><code>@Param</code>-> <i>void</i></p>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.openReporter();
     * </pre>
     */
    public static void openReporter() {
        SupportDialogModel.getInstance().source = 1;
        SupportDialogModel.getInstance().callReportActivity(null);
    }

    /**
     * <p><b>Open Feedback dialog</b></p>
     * API to open Feeback dialog from the point where this API is invoked.
     * <p><code>@Param</code>-> <i>SupportStatus Status of Support</i></p>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.openFeedback(supportStatus);
     * </pre>
     */
    public static void openFeedback(SupportStatus supportStatus) {
        SupportDialogModel.getInstance().source = 1;
        // Overwrites the status set at init. SupportActivity.finish puts back the engine's status
        // once the screen closes.
        SupportModel.getInstance().supportStatus = supportStatus;
        SupportDialogModel.getInstance().callFeedbackActivity(null);
    }

    /**
     * <p><b>Open Reporter dialog</b></p>
     * API to open Reporter dialog from the point where this API is invoked.
     * <p><code>@Param</code>-> <i>SupportStatus</i></p>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.openReporter(supportStatus);
     * </pre>
     */
    public static void openReporter(SupportStatus supportStatus) {
        SupportDialogModel.getInstance().source = 1;
        SupportModel.getInstance().supportStatus = supportStatus;
        SupportDialogModel.getInstance().callReportActivity(null);
    }

    /**
     * Uses a new SupportDialogModel instead of getInstance(), so this source does not linger on
     * the shared model. Exceptions are printed only.
     */
    static void rateUsOpenFeedback(int source) {
        try {
            SupportDialogModel supportDialogModel = new SupportDialogModel();
            supportDialogModel.source = source;
            supportDialogModel.callFeedbackActivity(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p><b>Set feedback style</b></p>
     * API to set a custom theme for SupportActivity from the point where this API is invoked.
     * <p><code>@Param</code>-> <i>Theme resource id</i></p>
     */
    public static void setFeedbackStyle(int theme) {
        SupportModel.getInstance().feedbackTheme = theme;
    }

    /**
     * <p><b>Set Loader for sending feedback</b></p>
     * API to set custom loader for sending feedback from the point where this API is invoked.
     * <p><code>@Param</code>-> <i>drawable</i></p>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.setLoaderForSendingFeedback(R.drawable.loader);
     * </pre>
     */
    public static void setLoaderForSendingFeedback(int integer) {
        SupportModel.getInstance().sendingFeedbackLoader = integer;
    }

    /**
     * <p><b>Set Loader while processing image</b></p>
     * API to set custom loader while processing image  in a feedback from the point where this API is invoked.
     * <p><code>@Param</code>-> <i>drawable</i></p>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.setLoaderForImageProcessing(R.drawable.loader);
     * </pre>
     */
    public static void setLoaderForImageProcessing(int integer) {
        SupportModel.getInstance().processingImageLoader = integer;
    }

    /**
     * <p><b>Set custom colors for color palette</b></p>
     * API to set custom colors for color palette in Screenshot Annotation from the point where this API is invoked.
     *
     * @param selectedColor   -> <i>Integer which is the color code for the circle over the selected color</i>, if provided with null the default color is chosen
     * @param unSelectedColor -> <i>Integer which is the color code for the circle over unselected color</i>, if provided with null the default color is chosen
     * @param factor          -> <i>Color shade factor of color in Float</i>, if provided with null the default shade is chosen
     */
    public static void setColorsForPalette(Integer selectedColor, Integer unSelectedColor, Float factor) {
        // null is stored as -1, which stands for the default color or shade.
        SupportModel.getInstance().paletteSelectedColor = selectedColor == null ? -1 : (int) selectedColor;
        SupportModel.getInstance().paletteUnselectedColor = unSelectedColor == null ? -1 : (int) unSelectedColor;
        SupportModel.getInstance().paletteFactor = factor == null ? -1 : (float) factor;
    }

    /**
     * <p><b>Decide to show EmailDialog while switching user or other email IDs</b></p>
     * API to decide whether user can switch to other emails or other email ids
     * from the point where this API is invoked.
     *
     * @Param -> <i>Boolean</i>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.isEmailPromptDialogNeededForEmailSwitch(true);
     * </pre>
     */
    public static void isEmailPromptDialogNeededForEmailSwitch(boolean bool) {
        SupportModel.getInstance().needEmailDialogPromptForSwitch = bool;
    }

    /**
     * <p><b>Decide to show EmailDialog while sending feedback/reports</b></p>
     * API to decide whether to show EmailDialog while sending feedback/reports
     * from the point where this API is invoked.
     *
     * @Param -> <i>Boolean</i>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.isEmailPromptDialogNeededForSend(true);
     * </pre>
     */
    public static void isEmailPromptDialogNeededForSend(boolean bool) {
        SupportModel.getInstance().needEmailDialogPromptForSend = bool;
    }

    /**
     * <p><b>Getter for prpgrammatically blur rectangular areas in bugs caught for support
     * from the point where this API is invoked.</p>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ArrayList^lt;Rect> rects = ShakeForFeedback.getBlurAreas();
     * </pre>
     */
    public static ArrayList<Rect> getBlurAreas() {
        // Returns the live list, so changes made by the caller change what is blurred.
        return rects;
    }

    /**
     * <p><b>Setter for prpgrammatically blur rectangular areas in bugs caught for support
     * from the point where this API is invoked.</p>
     * <p><code>@Param</code>-> <i>Rect</i></p>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.setBlurAreas(Rect rect);
     * </pre>
     */
    public static void setBlurAreas(Rect rect) {
        // Adds to the existing areas rather than replacing them; they stay until clearBlurAreas.
        rects.add(rect);
    }

    /**
     * <p><b>Setter for prpgrammatically blur rectangular areas in bugs caught for support
     * from the point where this API is invoked.</p>
     * <p><code>@Param</code>-> <i>ArrayList^lt;Rect></i></p>
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.setBlurAreas(ArrayList^lt;Rect>);
     * </pre>
     */
    public static void setBlurAreas(ArrayList<Rect> rect) {
        // Appends all given areas; earlier ones stay until clearBlurAreas.
        rects.addAll(rect);
    }

    /**
     * <p><b>Setter to clear the ArrayList of Blur Areas </b></p>.
     * <pre style=\"background-color: #fff; font-family: 'Menlo','Consolas', monospace; font-size: 2x;\">
     * ShakeForFeedback.clearBlurAreas();
     * </pre>
     */
    public static void clearBlurAreas() {
        // A new list replaces the old one, so a list obtained earlier from getBlurAreas keeps its
        // entries and is no longer used here.
        rects = new ArrayList<>();
    }

    /**
     * To switch ZAnalytics engine on the fly into "dark mode" to match with user's app theme.
     *
     * @param windowBackgroundDark: -> Dark mode color for background of Support Dialog.
     * @param mainColorDark: -> Dark mode color for text  in Support Dialog.
     * @param accentColor: -> Dark mode color for button in Support Dialog.
     */
    public static void switchToDarkMode(int windowBackgroundDark, int mainColorDark, int accentColor) {
        SupportModel.getInstance().switchToDarkMode(windowBackgroundDark, mainColorDark, accentColor);
    }

    /**
     * To switch ZAnalytics engine on the fly into "Normal mode" to match with user's app theme.
     */
    public static void resetToNormalMode() {
        SupportModel.getInstance().resetToNormalMode();
    }

    /**
     * To set the colors to ZAnalytics Support Dialog.
     *
     * @param windowBackground -> Color for background of Support Dialog
     * @param mainColor        -> Color for texts of Support Dialog
     * @param backgroundTint   -> Color for button of Support Dialog
     * @param textColor        -> Color for text of button in Support Dialog
     */
    public static void setDialogColors(int windowBackground, int mainColor, int backgroundTint, int textColor) {
        // The two models take the colors in different orders, and the report dialog gets no text
        // color. Keep each model's argument order when changing either call.
        SupportDialogModel.getInstance().setDialogColors(mainColor, textColor, windowBackground, backgroundTint);
        ReportDialogModel.getInstance().setDialogColors(mainColor, windowBackground, backgroundTint);
    }

    /**
     * API to enable Bug reporting using Screenshot observation without shaking the device
     */
    public static void enableScreenshotToSupport() {
        Utils.enableBugObserver();
    }

    /**
     * API to disable Bug reporting using Screenshot observation without shaking the device
     */
    public static void disableScreenshotToSupport() {
        Utils.disableBugObserver();
    }

    /**
     * API to retrieve the collected log info
     *
     * @return ArrayList of log lines
     */
    public static ArrayList<String> getLogInfo() {
        return Utils.getLogInfo();
    }

    /**
     * API to retrieve User Details
     *
     * @return HashMap which is the User Details Collected
     */
    public static HashMap<String, String> getUserDetails() {
        return Utils.getUserDetails();
    }

    /**
     * API to retrieve Device Details
     *
     * @return HashMap which is the Device Details Collected
     */
    public static HashMap<String, String> getDeviceDetails() {
        return Utils.getDeviceDetails();
    }

    /**
     * API to provide local file and path for logs to be stored
     *
     * @param uri Uri of the local stored file, where logs needs to be stored
     * @return boolean : true if the file was set, false if the uri has no path
     */
    public static Boolean setAcceptableFileForLogs(Uri uri) {
        // uri must not be null. A uri without a path returns false and leaves the previous log
        // file in place.
        if (uri.getPath() != null) {
            Utils.logFile = new File(uri.getPath());
            return true;
        }
        return false;
    }

    /**
     * API to set the off state color of the switch.
     *
     * @param color: color value
     */
    public static void setOffStateColorForSwitch(int color) {
        ZAnalyticsSwitch.setOffStateColor(color);
    }
}
