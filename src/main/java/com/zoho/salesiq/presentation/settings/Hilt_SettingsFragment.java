package com.zoho.salesiq.presentation.settings;

import com.zoho.salesiq.BaseFragment;

/**
 * Base for SettingsFragment. The app's component is dagger-android (MainActivity is no Hilt activity, so Hilt's
 * fragment component manager has no component to hand out), and SettingsFragment has no injected members and no
 * subcomponent in DaggerAppComponent: there is nothing to inject (the Hilt form only type-checked the component).
 */
public abstract class Hilt_SettingsFragment extends BaseFragment {
    public Hilt_SettingsFragment() {
    }
}
