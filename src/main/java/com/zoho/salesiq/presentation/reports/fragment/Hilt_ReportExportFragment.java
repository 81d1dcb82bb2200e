package com.zoho.salesiq.presentation.reports.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of ReportExportFragment, a BottomSheetDialogFragment. No Hilt code generation runs in this
 * build, so Hilt's fragment component manager would find no component on the (dagger-android)
 * MainActivity; ReportExportFragment has no injected member and shares the activity's report view
 * model, so this base injects nothing.
 */
public abstract class Hilt_ReportExportFragment extends BottomSheetDialogFragment {

    public Hilt_ReportExportFragment() {
    }

    public Hilt_ReportExportFragment(int contentLayoutId) {
        // The layout id goes unchanged to the superclass constructor.
        super(contentLayoutId);
    }
}
