package com.zoho.salesiq.presentation.resources.fragments;

import com.zoho.salesiq.BaseFragment;

/**
 * Base of CannedFragment. No Hilt code generation runs in this build, so Hilt's fragment component
 * manager would find no component on the (dagger-android) MainActivity; CannedFragment has no
 * injected member and its child screens inject themselves (their own subcomponents), so this base
 * injects nothing.
 */
public abstract class Hilt_CannedFragment extends BaseFragment {

    public Hilt_CannedFragment() {
        super();
    }
}
