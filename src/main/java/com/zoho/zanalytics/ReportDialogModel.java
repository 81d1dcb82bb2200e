/*
 * Data-binding view model for the report dialog. Three color resource ids back bindable getters
 * that resolve them through the feedback context, and the setters notify data binding so bound
 * views refresh. The click handlers collect user details, device details and logs into Utils,
 * dismiss the dialog, store a screenshot of the current activity in preferences and start
 * SupportActivity. Other handlers share the saved screenshot or turn off the bug observer. One
 * instance is shared through a static holder class.
 */
package com.zoho.zanalytics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * View model class for ReportDialog
 */
 public class ReportDialogModel extends BaseObservable {

     /**
      * Holds resource ids, not resolved color values. The getters resolve them on each call, so a
      * change needs a property notification before bound views see it.
      */
     private int backgroundColor = R.color.janalytics_wite;

     private int textColor = R.color.janalytics_black;

     private int colorAccent = R.color.janalytics_black;

     /**
      * Resolves the background resource as a Drawable, so a color resource id set here yields a
      * drawable of that color.
      */
     @Bindable
     public Drawable getBackgroundRes() {
         return Utils.getContextForFeedback().getResources().getDrawable(backgroundColor);
     }
     @Bindable
     public int getTextColor() {
         return Utils.getContextForFeedback().getResources().getColor(textColor);

     }
     @Bindable
     public int getButtonColor() {
         return Utils.getContextForFeedback().getResources().getColor(colorAccent);
     }

     /**
      * Method to set the colors to diaog
      * @param backgroundColor : bg color for dailog
      * @param textColor : text color for dialog
      * @param colorAccent : color accent for dialog
      */
     public void setDialogColors(int backgroundColor,int textColor,int colorAccent){
         // Notifies all three binding ids. The BR names follow the getter names (backgroundRes,
         // buttonColor, textColor), not the field names.
         this.backgroundColor = backgroundColor;
         this.textColor = textColor;
         this.colorAccent = colorAccent;
         notifyPropertyChanged(BR.backgroundRes);
         notifyPropertyChanged(BR.buttonColor);
         notifyPropertyChanged(BR.textColor);
     }

     /**
      * Method to set the bg color for dialog
      * @param backgroundColor
      */
     public void setBackgroundColor(int backgroundColor){
         this.backgroundColor = backgroundColor;
         notifyPropertyChanged(BR.backgroundRes);
     }

     /**
      * Method to set text color for dialog
      * @param textColor
      */
     public void setTextColor(int textColor){
         this.textColor = textColor;
         notifyPropertyChanged(BR.textColor);
     }

     /**
      * Method to set color accent for dialog
      * @param colorAccent
      */
     public void setColorAccent(int colorAccent){
         this.colorAccent = colorAccent;
         notifyPropertyChanged(BR.buttonColor);
     }


     /**
      * Runs the full hand-off to SupportActivity in order: build the diagnostic lines, prepare the
      * logs, dismiss the dialog, store the screenshot, launch. Any exception is printed and the
      * remaining steps are skipped.
      */
     public void callReportActivity(View view) {
         try {
             ArrayList<String> userDet = new ArrayList<>();

             // A header line is added only when the map has entries, so an empty map adds nothing.
             // For example, userDetails {name=A} gives "HEADER:User Details\n" followed by
             // "\nname\nA". SendTicketThread later strips the "HEADER:" markers.
             if(Utils.userDetails.size()>0){
                 userDet.add("HEADER:User Details\n");
             }
             for (Map.Entry<String, String> entry : Utils.userDetails.entrySet()) {
                 userDet.add("\n"+entry.getKey()+"\n"+entry.getValue());
             }
             if(Utils.deviceDetails.size()>0){
                 userDet.add("HEADER:\nDevice Details\n");
             }
             for (Map.Entry<String, String> entry : Utils.deviceDetails.entrySet()) {
                 userDet.add("\n"+entry.getKey()+"\n"+entry.getValue());
             }
             Utils.setDynInfo(userDet);

             // With no log file, the in-memory log lines are joined with newlines. With a log
             // file, logs are set to empty, and SendTicketThread reads the file into logs when it
             // finds them empty.
             if(Utils.logFile==null) {
                 StringBuilder text = new StringBuilder();

                 for (int i = 0; i < Utils.logInfo.size(); i++) {
                     text.append(Utils.logInfo.get(i));
                     text.append("\n");
                 }
                 Utils.setLogs(text.toString());
             }
             else {
                 Utils.setLogs("");

             }
             // The dialog is dismissed before the screenshot of the current activity is taken.
             Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
             Bitmap bitmap = ZAnalyticsScreenCapture.takeBitmapUnchecked(Utils.getCurrentActivity());
             // The earlier bitmap is cleared first, then the new one is stored under the "bitmap"
             // and "sff" keys.
             PrefWrapper.clearBitmapPreference(Utils.getContext());
             PrefWrapper.setBitmapToPreference(bitmap, Utils.getContext(), "bitmap", "sff");

             // The extras pass source 0 and type 0, plus the current activity's canonical class
             // name as the screen.
             Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);
             intent.putExtra("source", 0);
             intent.putExtra("type", 0);
             intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());

             Utils.getCurrentActivity().startActivity(intent);

         } catch (Exception e) {
             e.printStackTrace();
         }
     }

     /**
      * Same flow as callReportActivity. The callback is first stored in SupportModel, outside the
      * try, so it stays registered even when a later step throws.
      */
     public void callReportActivityWithCallback(SupportStatus supportStatus) {
         SupportModel.getInstance().supportStatus=supportStatus;
         try {
             ArrayList<String> userDet = new ArrayList<>();

             if(Utils.userDetails.size()>0){
                 userDet.add("HEADER:User Details\n");
             }
             for (Map.Entry<String, String> entry : Utils.userDetails.entrySet()) {
                 userDet.add("\n"+entry.getKey()+"\n"+entry.getValue());
             }
             if(Utils.deviceDetails.size()>0){
                 userDet.add("HEADER:\nDevice Details\n");
             }
             for (Map.Entry<String, String> entry : Utils.deviceDetails.entrySet()) {
                 userDet.add("\n"+entry.getKey()+"\n"+entry.getValue());
             }
             Utils.setDynInfo(userDet);

             if(Utils.logFile==null) {
                 StringBuilder text = new StringBuilder();

                 for (int i = 0; i < Utils.logInfo.size(); i++) {
                     text.append(Utils.logInfo.get(i));
                     text.append("\n");
                 }
                 Utils.setLogs(text.toString());
             }
             else {
                 Utils.setLogs("");

             }
             //Dismissing the popup
             Singleton.shakeForFeedbackEngine.checkAndDismissDialog();

             //launching the support activity
             Bitmap bitmap = ZAnalyticsScreenCapture.takeBitmapUnchecked(Utils.getCurrentActivity());

             PrefWrapper.clearBitmapPreference(Utils.getContext());
             PrefWrapper.setBitmapToPreference(bitmap, Utils.getContext(), "bitmap", "sff");

             Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);
             intent.putExtra("source", 0);
             intent.putExtra("type", 0);
             intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());

             Utils.getCurrentActivity().startActivity(intent);

         } catch (Exception e) {
             e.printStackTrace();
         }

     }

     /**
      * Tells any registered callback that an external app is opening, then offers a JPEG share
      * chooser. The stream extra is a Uri parsed from the screenshot path string.
      */
     public void openShare(View view)
     {   if(SupportModel.getInstance().supportStatus!=null) {
         SupportModel.getInstance().supportStatus.onExternalAppOpen();
     }

     Intent intent = new Intent();
         intent.setAction(Intent.ACTION_SEND);
         intent.setType("image/jpeg");
         intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(new File(Utils.screenShotPath).toString()));
         Utils.getCurrentActivity().startActivity(Intent.createChooser(intent, "Share Image"));
     }

     /**
      * Turns off the bug observer, then dismisses the dialog through the feedback engine.
      */
     public void disableDialog(View view) {
         Utils.disableBugObserver();
         Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
     }

     //singleton instance getter
     public static ReportDialogModel getInstance() {
         return ReportDialogModel.SingletonHelper.INSTANCE;
     }
     /**
      * The holder class is initialized on the first getInstance call. JVM class initialization
      * makes that creation happen once, even across threads.
      */
     private static class SingletonHelper {
         private static final ReportDialogModel INSTANCE = new ReportDialogModel();
     }

}
