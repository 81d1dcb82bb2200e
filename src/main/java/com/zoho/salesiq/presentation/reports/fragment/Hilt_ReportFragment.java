package com.zoho.salesiq.presentation.reports.fragment;

import com.zoho.salesiq.BaseFragment;

/**
 * Base of ReportFragment. No Hilt code generation runs in this build, so Hilt's fragment component
 * manager would find no component on the (dagger-android) MainActivity; ReportFragment has no
 * injected member and takes its view model from the activity's view-model factory, so this base
 * injects nothing.
 */
public abstract class Hilt_ReportFragment extends BaseFragment {

    public Hilt_ReportFragment() {
        super();
    }
}
