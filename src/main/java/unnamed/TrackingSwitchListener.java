package unnamed;

import android.widget.CompoundButton;

import com.zoho.salesiq.ZAnalyticsSettingsFragment;

/**
 * The analytics settings screen's switches, kind 0
 * usage, 1 crash, 2 email, each handed to the screen's matching on*SwitchChanged.
 */
public final class TrackingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ZAnalyticsSettingsFragment fragment;
    public final int kind;

    public TrackingSwitchListener(ZAnalyticsSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ZAnalyticsSettingsFragment.onUsageSwitchChanged(this.fragment, buttonView, isChecked);
                return;
            case 1:
                ZAnalyticsSettingsFragment.onCrashSwitchChanged(this.fragment, buttonView, isChecked);
                return;
            default:
                ZAnalyticsSettingsFragment.onEmailSwitchChanged(this.fragment, buttonView, isChecked);
                return;
        }
    }
}
