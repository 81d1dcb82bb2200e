/*
 * Builds the navigation actions that leave the report screen. One goes to the detail screen and
 * carries a report type and a section key. The other goes to the chat transcript screen and
 * carries nothing. The detail action keeps its two strings in a private map and rejects null on
 * every write. It copies them into a Bundle under the same keys that ReportsDetailViewFragmentArgs
 * reads back, so the key strings in both files must stay in step. Its equality and hashing cover
 * both strings plus the action id.
 */
package com.zoho.salesiq.presentation.reports.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zoho.salesiq.R;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
public class ReportFragmentDirections {
  private ReportFragmentDirections() {
  }

  @NonNull
  public static ActionReportFragmentToReportsDetailViewFragment actionReportFragmentToReportsDetailViewFragment(
      @NonNull String reportType, @NonNull String sectionKey) {
    return new ActionReportFragmentToReportsDetailViewFragment(reportType, sectionKey);
  }

  @NonNull
  public static NavDirections actionReportFragmentToChatTranscriptFragment() {
    // ActionOnlyNavDirections holds just the action id, so its getArguments yields an empty
    // Bundle.
    return new ActionOnlyNavDirections(R.id.action_reportFragment_to_chatTranscriptFragment);
  }

  public static class ActionReportFragmentToReportsDetailViewFragment implements NavDirections {
    /**
     * Map from argument key to String value. The constructor and both setters keep both keys
     * present and non-null, so the getters below never return null.
     */
    private final HashMap arguments = new HashMap();

    private ActionReportFragmentToReportsDetailViewFragment(@NonNull String reportType,
        @NonNull String sectionKey) {
      // Each argument is checked just before it is stored. If sectionKey is null, the throw comes
      // after reportType was put, but the half-filled object is never returned.
      if (reportType == null) {
        throw new IllegalArgumentException("Argument \"report_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("report_type", reportType);
      if (sectionKey == null) {
        throw new IllegalArgumentException("Argument \"section_key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("section_key", sectionKey);
    }

    /**
     * Overwrites one entry and returns this for chaining. The instance stays mutable, but a Bundle
     * already taken from getArguments is unaffected, because each call builds a new one.
     */
    @NonNull
    public ActionReportFragmentToReportsDetailViewFragment setReportType(
        @NonNull String reportType) {
      if (reportType == null) {
        throw new IllegalArgumentException("Argument \"report_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("report_type", reportType);
      return this;
    }

    @NonNull
    public ActionReportFragmentToReportsDetailViewFragment setSectionKey(
        @NonNull String sectionKey) {
      if (sectionKey == null) {
        throw new IllegalArgumentException("Argument \"section_key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("section_key", sectionKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // These containsKey guards always pass, since the constructor stores both keys.
      if (arguments.containsKey("report_type")) {
        String reportType = (String) arguments.get("report_type");
        __result.putString("report_type", reportType);
      }
      if (arguments.containsKey("section_key")) {
        String sectionKey = (String) arguments.get("section_key");
        __result.putString("section_key", sectionKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_reportFragment_to_reportsDetailViewFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReportType() {
      return (String) arguments.get("report_type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSectionKey() {
      return (String) arguments.get("section_key");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionReportFragmentToReportsDetailViewFragment that = (ActionReportFragmentToReportsDetailViewFragment) object;
      // Presence is compared before value, so a missing key and a key mapped to null stay
      // distinct. In this class both keys are always present.
      if (arguments.containsKey("report_type") != that.arguments.containsKey("report_type")) {
        return false;
      }
      if (getReportType() != null ? !getReportType().equals(that.getReportType()) : that.getReportType() != null) {
        return false;
      }
      if (arguments.containsKey("section_key") != that.arguments.containsKey("section_key")) {
        return false;
      }
      if (getSectionKey() != null ? !getSectionKey().equals(that.getSectionKey()) : that.getSectionKey() != null) {
        return false;
      }
      // This check never fails between two instances of this class, because getActionId returns a
      // constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds with multiplier 31. With reportType "a" (hash 97) and sectionKey "b" (98), this
      // gives 31*1+97 = 128, then 31*128+98 = 4066, then 31*4066 plus the action id.
      int __result = 1;
      __result = 31 * __result + (getReportType() != null ? getReportType().hashCode() : 0);
      __result = 31 * __result + (getSectionKey() != null ? getSectionKey().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionReportFragmentToReportsDetailViewFragment(actionId=" + getActionId() + "){"
          + "reportType=" + getReportType()
          + ", sectionKey=" + getSectionKey()
          + "}";
    }
  }
}
