package com.zoho.salesiq.presentation.reports.fragment;

import com.zoho.salesiq.BaseFragment;

/**
 * Base of ReportsDetailViewFragment. No Hilt code generation runs in this build, so Hilt's fragment
 * component manager would find no component on the (dagger-android) MainActivity;
 * ReportsDetailViewFragment has no injected member and takes its view model from the activity's
 * view-model factory, so this base injects nothing (as Hilt_ReportFragment).
 */
public abstract class Hilt_ReportsDetailViewFragment extends BaseFragment {

    public Hilt_ReportsDetailViewFragment() {
        super();
    }
}
