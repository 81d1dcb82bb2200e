/*
 * Holds the colour resource ids that a data-bound support dialog reads, and the click handlers its
 * buttons call. The four bound getters resolve the stored ids through the feedback context on
 * every read. Each setter calls notifyPropertyChanged with the BR id of the getter that depends on
 * its field, so the binding re-reads it. The two call methods build the same diagnostic and log
 * text in Utils, dismiss the shake-for-feedback dialog and start SupportActivity with a type
 * extra; the report path first captures the current screen into preferences. A shared instance
 * comes from getInstance, though the public constructor still allows others.
 */
package com.zoho.zanalytics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.Map;

public class SupportDialogModel extends BaseObservable {

  /**
   * These fields store resource ids, not resolved colour values; the getters turn them into a
   * Drawable or colour int on each read.
   */
  private int backgroundColor = R.color.janalytics_wite;
  private int separatorColor = R.color.janalytics_grey;
  private int textColor = R.color.janalytics_black;
  private int accentColor = R.color.janalytics_black;
  /**
   * Passed unchanged as the "source" extra by both call methods, and left at 0 unless package code
   * assigns it.
   */
  int source = 0;

  @Bindable
  public Drawable getBackgroundRes() {
    // The id is resolved as a Drawable, so backgroundColor may name a colour or a drawable
    // resource.
    return Utils.getContextForFeedback()
            .getResources()
            .getDrawable(backgroundColor);
  }

  @Bindable
  public int getTextColor() {
    return Utils.getContextForFeedback()
            .getResources()
            .getColor(textColor);
  }

  @Bindable
  public int getButtonColor() {
    return Utils.getContextForFeedback()
            .getResources()
            .getColor(accentColor);
  }

  @Bindable
  public int getSeparatorColor() {
    return Utils.getContextForFeedback()
            .getResources()
            .getColor(separatorColor);
  }

  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    // The notified property is backgroundRes, not backgroundColor, because the binding reads this
    // field through getBackgroundRes.
    notifyPropertyChanged(BR.backgroundRes);
  }

  public void setSeparatorColor(int separatorColor) {
    this.separatorColor = separatorColor;
    notifyPropertyChanged(BR.separatorColor);
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
    notifyPropertyChanged(BR.textColor);
  }

  public void setAccentColor(int accentColor) {
    this.accentColor = accentColor;
    // accentColor feeds getButtonColor, so the property to notify is buttonColor.
    notifyPropertyChanged(BR.buttonColor);
  }

  /**
   * All four ids are assigned before any notification, so each re-read triggered below already
   * sees the complete new set.
   */
  public void setDialogColors(int backgroundColor, int separatorColor,  int textColor,int accentColor) {
    this.backgroundColor = backgroundColor;
    this.separatorColor = separatorColor;
    this.textColor = textColor;
    this.accentColor = accentColor;

    notifyPropertyChanged(BR.backgroundRes);
    notifyPropertyChanged(BR.separatorColor);
    notifyPropertyChanged(BR.textColor);
    notifyPropertyChanged(BR.buttonColor);
  }

  public SupportDialogModel() {

  }

  /**
   * Builds info as a header followed by one "\nkey\nvalue" entry per map entry, first for user
   * details and then for device details. Each header is added only when its map is non-empty.
   * Example: user map {a=b} and an empty device map give ["HEADER:User Details\n", "\na\nb"].
   */
  public void callFeedbackActivity(View view) {
    try {
      ArrayList<String> info = new ArrayList<>();
      if (Utils.userDetails.size()>0) {
        info.add("HEADER:User Details\n");
      }
      for (Map.Entry<String, String> rowItem:Utils.userDetails.entrySet()) {
        info.add("\n" + rowItem.getKey()+"\n" + rowItem.getValue());
      }
      if (Utils.deviceDetails.size()>0) {
        info.add("HEADER:\nDevice Details\n");
      }
      for (Map.Entry<String, String> rowItem:Utils.deviceDetails.entrySet()) {
        info.add("\n" + rowItem.getKey()+"\n" + rowItem.getValue());
      }
      Utils.setDynInfo(info);
      // With no log file, the in-memory logInfo lines are joined with a newline after each one;
      // when a log file is set, the logs are set to an empty string here.
      if (Utils.logFile == null) {
        StringBuilder logs = new StringBuilder();
        for (int i = 0; i < Utils.logInfo.size(); i++) {
          logs.append(Utils.logInfo.get(i))
                  .append("\n");
        }
        Utils.setLogs(logs.toString());
      } else {
        Utils.setLogs("");
      }
      // The null check lets this path run when no shake engine exists.
      if (Singleton.shakeForFeedbackEngine != null) {
        Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
      }
      Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);


      intent.putExtra("source", source);

      // 1 = feedback
      intent.putExtra("type", 1);

      // getCanonicalName returns null for anonymous and local classes, and the "screen" extra is
      // then null.
      intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());
       Utils.getCurrentActivity()
              .startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Runs the same preparation as callFeedbackActivity, then captures the current activity after
   * the shake dialog has been asked to dismiss, and launches with type 0.
   */
  public void callReportActivity(View view) {
    try {

      ArrayList<String> info = new ArrayList<>();
      if (Utils.userDetails.size()>0) {
        info.add("HEADER:User Details\n");
      }
      for (Map.Entry<String, String> rowItem:Utils.userDetails.entrySet()) {
        info.add("\n" + rowItem.getKey()+"\n" + rowItem.getValue());
      }
      if (Utils.deviceDetails.size()>0) {
        info.add("HEADER:\nDevice Details\n");
      }
      for (Map.Entry<String, String> rowItem:Utils.deviceDetails.entrySet()) {
        info.add("\n" + rowItem.getKey()+"\n" + rowItem.getValue());
      }
      Utils.setDynInfo(info);

      if (Utils.logFile == null) {
        StringBuilder logs = new StringBuilder();
        for (int i = 0; i < Utils.logInfo.size(); i++) {
          logs.append(Utils.logInfo.get(i))
                  .append("\n");
        }
        Utils.setLogs(logs.toString());
      } else {
        Utils.setLogs("");
      }
      if (Singleton.shakeForFeedbackEngine != null) {
        Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
      }
      Bitmap bitmap = ZAnalyticsScreenCapture.takeBitmapUnchecked(Utils.getCurrentActivity());

      // The old stored bitmap is cleared before the new one is written under the "bitmap" and
      // "sff" arguments.
      PrefWrapper.clearBitmapPreference(Utils.getContext());
      PrefWrapper.setBitmapToPreference(bitmap, Utils.getContext(), "bitmap", "sff");

      Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);

      intent.putExtra("source", source);

      // 0 = bug report
      intent.putExtra("type", 0);

      intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());
      Utils.getCurrentActivity()
              .startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Dismisses the dialog, switches shake-for-feedback off, then calls the configured disable
   * listener if there is one. This assumes Singleton.shakeForFeedbackEngine is set.
   */
  public void disable(View view) {
    Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
    ShakeForFeedback.switchOff();
    ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener = ConfigLoaders.getShakeForFeedbackOnDisableListener();
    if (shakeForFeedbackOnDisableListener != null) {
      shakeForFeedbackOnDisableListener.onDisable();
    }
  }

  /**
   * Requires Singleton.shakeForFeedbackEngine to be non-null.
   */
  public void dismiss(View view) {
    Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
  }


  /**
   * Holder idiom: INSTANCE is created the first time getInstance touches SingletonHelper, and the
   * JVM runs that class initialization once.
   */
  private static class SingletonHelper {
    private static final SupportDialogModel INSTANCE = new SupportDialogModel();
  }

  public static SupportDialogModel getInstance() {
    return SingletonHelper.INSTANCE;
  }


}
