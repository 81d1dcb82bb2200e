package com.zoho.salesiq;

/**
 * Fragment base of VisitorHistoryInfoFragment. The Hilt code it held injected nothing into the fragment, and no Hilt
 * component exists here to hand one out, so it is the app's BaseFragment.
 */
public abstract class Hilt_VisitorHistoryInfoFragment extends BaseFragment {
    public Hilt_VisitorHistoryInfoFragment() {
    }
}
