/*
 * Holds the navigation arguments of the report screen in a private map. Its only argument is the
 * required, non-null string report_type. Instances come from a Bundle, a StateHandle or the
 * Builder. fromBundle and fromSavedStateHandle reject a missing key or a null value with
 * IllegalArgumentException, and the Builder rejects null. toBundle and toSavedStateHandle write
 * the value back under the same key, and equality and hash depend only on the report type.
 */
package com.zoho.salesiq.presentation.reports.fragment;

import android.os.Bundle;

import java.util.HashMap;

import unnamed.NavArguments;
import unnamed.StateHandle;

public class ReportFragmentArgs implements NavArguments {
    private final HashMap arguments;

    private ReportFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the given map, so the caller's later changes do not reach this instance.
     */
    private ReportFragmentArgs(HashMap argumentsMap) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.putAll(argumentsMap);
    }

    /**
     * The int parameter is not read; the call delegates straight to the copying constructor.
     */
    public ReportFragmentArgs(HashMap hashMap, int i) {
        this(hashMap);
    }

    /**
     * Returns the live map, not a copy; Builder copies it before changing anything.
     */
    public static HashMap getArguments(ReportFragmentArgs reportFragmentArgs) {
        return reportFragmentArgs.arguments;
    }

    public static ReportFragmentArgs fromBundle(Bundle bundle) {
        ReportFragmentArgs __result = new ReportFragmentArgs();
        // Sets the app's class loader so that unparcelling the bundle can resolve its classes.
        bundle.setClassLoader(ReportFragmentArgs.class.getClassLoader());
        // containsKey separates an absent argument from one present with a null value, giving each
        // its own message.
        if (!bundle.containsKey("report_type")) {
            throw new IllegalArgumentException("Required argument \"report_type\" is missing and does not have an android:defaultValue");
        }
        String reportType = bundle.getString("report_type");
        if (reportType == null) {
            throw new IllegalArgumentException("Argument \"report_type\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("report_type", reportType);
        return __result;
    }

    public static ReportFragmentArgs fromSavedStateHandle(StateHandle savedStateHandle) {
        ReportFragmentArgs __result = new ReportFragmentArgs();
        if (!savedStateHandle.contains("report_type")) {
            throw new IllegalArgumentException("Required argument \"report_type\" is missing and does not have an android:defaultValue");
        }
        String reportType = (String) savedStateHandle.get("report_type");
        if (reportType == null) {
            throw new IllegalArgumentException("Argument \"report_type\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("report_type", reportType);
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals a
        // ReportFragmentArgs.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ReportFragmentArgs that = (ReportFragmentArgs) object;
        // A map without report_type and one holding it with a null value both read null below, so
        // key presence is compared first.
        if (this.arguments.containsKey("report_type") != that.arguments.containsKey("report_type")) {
            return false;
        }
        return getReportType() == null ? that.getReportType() == null : getReportType().equals(that.getReportType());
    }

    public String getReportType() {
        return (String) this.arguments.get("report_type");
    }

    @Override
    public int hashCode() {
        // With a null report type the result is 31; otherwise it is 31 plus the string's hash,
        // e.g. "a" (hash 97) gives 128.
        int result = 1;
        return (31 * result) + (getReportType() != null ? getReportType().hashCode() : 0);
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // An absent key leaves the bundle empty rather than storing null, and fromBundle would
        // then reject it.
        if (this.arguments.containsKey("report_type")) {
            __result.putString("report_type", (String) this.arguments.get("report_type"));
        }
        return __result;
    }

    public StateHandle toSavedStateHandle() {
        StateHandle __result = new StateHandle();
        if (this.arguments.containsKey("report_type")) {
            __result.set("report_type", (String) this.arguments.get("report_type"));
        }
        return __result;
    }

    @Override
    public String toString() {
        return "ReportFragmentArgs{reportType=" + getReportType() + "}";
    }

    /**
     * Mutable builder; build() copies its map, so later setter calls do not change args already
     * built.
     */
    public static final class Builder {
        private final HashMap arguments;

        public Builder(ReportFragmentArgs original) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(ReportFragmentArgs.getArguments(original));
        }

        public Builder(String reportType) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            if (reportType == null) {
                throw new IllegalArgumentException("Argument \"report_type\" is marked as non-null but was passed a null value.");
            }
            hashMap.put("report_type", reportType);
        }

        public ReportFragmentArgs build() {
            return new ReportFragmentArgs(this.arguments, 0);
        }

        public String getReportType() {
            return (String) this.arguments.get("report_type");
        }

        public Builder setReportType(String reportType) {
            if (reportType == null) {
                throw new IllegalArgumentException("Argument \"report_type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("report_type", reportType);
            return this;
        }
    }
}
