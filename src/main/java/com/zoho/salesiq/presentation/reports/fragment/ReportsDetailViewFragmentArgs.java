/*
 * Holds the two required string arguments of the reports detail screen. It converts them between a
 * Bundle, a SavedStateHandle and this typed form. Both factories read report_type and section_key
 * and throw IllegalArgumentException if either is absent or null. The Builder applies the same
 * checks for code that creates or edits arguments. Every path that yields an instance leaves both
 * keys present and non-null, which is what lets the getters promise non-null.
 */
package com.zoho.salesiq.presentation.reports.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;
import androidx.lifecycle.SavedStateHandle;
public class ReportsDetailViewFragmentArgs implements NavArgs {
  /**
   * Filled once, by a factory or by build, and never changed afterwards, because this class
   * exposes no setters.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty starting point for the two factories, which add each key only after validating it.
   */
  private ReportsDetailViewFragmentArgs() {
  }

  /**
   * Copies the entries, so later Builder edits do not reach an instance already built.
   */
  private ReportsDetailViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ReportsDetailViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReportsDetailViewFragmentArgs __result = new ReportsDetailViewFragmentArgs();
    // Sets the loader that Bundle uses when unparcelling its contents, before any key is read.
    bundle.setClassLoader(ReportsDetailViewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("report_type")) {
      String reportType;
      // getString returns null both for a null value and for a value of another type. Either case
      // ends in the non-null exception below.
      reportType = bundle.getString("report_type");
      if (reportType == null) {
        throw new IllegalArgumentException("Argument \"report_type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("report_type", reportType);
    } else {
      // No default exists, so absence is an error rather than a fallback. report_type is checked
      // first, so a bundle missing both keys reports only that one.
      throw new IllegalArgumentException("Required argument \"report_type\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("section_key")) {
      String sectionKey;
      sectionKey = bundle.getString("section_key");
      if (sectionKey == null) {
        throw new IllegalArgumentException("Argument \"section_key\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("section_key", sectionKey);
    } else {
      throw new IllegalArgumentException("Required argument \"section_key\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ReportsDetailViewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ReportsDetailViewFragmentArgs __result = new ReportsDetailViewFragmentArgs();
    if (savedStateHandle.contains("report_type")) {
      String reportType;
      // Unlike getString, this cast throws ClassCastException if the handle holds a non-String
      // under the key.
      reportType = (String) savedStateHandle.get("report_type");
      if (reportType == null) {
        throw new IllegalArgumentException("Argument \"report_type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("report_type", reportType);
    } else {
      throw new IllegalArgumentException("Required argument \"report_type\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("section_key")) {
      String sectionKey;
      sectionKey = (String) savedStateHandle.get("section_key");
      if (sectionKey == null) {
        throw new IllegalArgumentException("Argument \"section_key\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("section_key", sectionKey);
    } else {
      throw new IllegalArgumentException("Required argument \"section_key\" is missing and does not have an android:defaultValue");
    }
    return __result;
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Inverse of fromBundle: feeding this result to fromBundle gives equal arguments back, since
    // both keys are always present.
    Bundle __result = new Bundle();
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same two keys that fromSavedStateHandle reads, so the result round-trips.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("report_type")) {
      String reportType = (String) arguments.get("report_type");
      __result.set("report_type", reportType);
    }
    if (arguments.containsKey("section_key")) {
      String sectionKey = (String) arguments.get("section_key");
      __result.set("section_key", sectionKey);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ReportsDetailViewFragmentArgs that = (ReportsDetailViewFragmentArgs) object;
    // Unlike the directions class, equality here has no action id and compares only the two
    // strings.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For "a" and "b": 31*1+97 = 128, then 31*128+98 = 4066.
    result = 31 * result + (getReportType() != null ? getReportType().hashCode() : 0);
    result = 31 * result + (getSectionKey() != null ? getSectionKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReportsDetailViewFragmentArgs{"
        + "reportType=" + getReportType()
        + ", sectionKey=" + getSectionKey()
        + "}";
  }

  /**
   * Mutable companion for building or altering arguments. It owns a separate map until build
   * copies it.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ReportsDetailViewFragmentArgs original) {
      // Copies the original's entries, so edits through this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Applies the same null checks as the factories, so a builder always holds both keys.
     */
    public Builder(@NonNull String reportType, @NonNull String sectionKey) {
      if (reportType == null) {
        throw new IllegalArgumentException("Argument \"report_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("report_type", reportType);
      if (sectionKey == null) {
        throw new IllegalArgumentException("Argument \"section_key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("section_key", sectionKey);
    }

    @NonNull
    public ReportsDetailViewFragmentArgs build() {
      // Each call makes a new instance with its own copy of the map, so one builder can yield
      // several independent results.
      ReportsDetailViewFragmentArgs result = new ReportsDetailViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setReportType(@NonNull String reportType) {
      // Replaces the value and returns this for chaining. Null is rejected so the non-null rule
      // survives.
      if (reportType == null) {
        throw new IllegalArgumentException("Argument \"report_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("report_type", reportType);
      return this;
    }

    @NonNull
    public Builder setSectionKey(@NonNull String sectionKey) {
      if (sectionKey == null) {
        throw new IllegalArgumentException("Argument \"section_key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("section_key", sectionKey);
      return this;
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
  }
}
