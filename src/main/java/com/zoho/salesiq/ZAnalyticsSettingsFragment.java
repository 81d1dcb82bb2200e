/*
 * Turns three settings switches into one AppticsTrackingState and back. onCreateView finds and
 * tints the switches; onActivityCreated then decodes the current state into the usageStats,
 * crashStats and trackAnonymously flags, sets each switch, and only afterwards attaches the
 * listeners, so setting the initial values writes nothing back. Each later switch change updates
 * one flag, rebuilds the whole state from all three flags and writes it to AppticsSettings
 * straight away. The email row is visible only while usage or crash tracking is on.
 */
package com.zoho.salesiq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zoho.apptics.common.AppticsSettings;
import com.zoho.apptics.common.AppticsTrackingState;

import unnamed.AppUtils;
import unnamed.TrackingSwitchListener;

public class ZAnalyticsSettingsFragment extends BaseFragment {
    SwitchCompat usageSwitch;
    SwitchCompat crashSwitch;
    SwitchCompat emailSwitch;
    LinearLayout emailParentView;

    /**
     * The email switch displays the opposite of trackAnonymously; the other two switches match
     * their flags directly.
     */
    boolean usageStats, crashStats, trackAnonymously;

    private void checkAndEnableEmailView() {
        // The email switch is hidden when neither usage nor crash tracking is on, since there is
        // nothing for it to apply to.
        if (usageStats || crashStats) {
            emailParentView.setVisibility(View.VISIBLE);
        } else {
            emailParentView.setVisibility(View.GONE);
        }
    }

    /**
     * Mapping, traced for usage false, crash true and anonymous true: the first four tests fail,
     * the fifth matches, and the result is ONLY_CRASH_TRACKING_WITHOUT_PII. When usage and crash
     * are both false the result is NO_TRACKING whatever the anonymous flag says.
     */
    private AppticsTrackingState getAppticsTrackingStatus(boolean usageStats, boolean crashStats, boolean trackAnonymously) {
        if (usageStats && crashStats && trackAnonymously) {
            return AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII;
        } else if (usageStats && crashStats) {
            return AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII;
        } else if (usageStats && trackAnonymously) {
            return AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII;
        } else if (usageStats) {
            return AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII;
        } else if (crashStats && trackAnonymously) {
            return AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII;
        } else if (crashStats) {
            return AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII;
        } else {
            return AppticsTrackingState.NO_TRACKING;
        }
    }

    private void handleUsageChanged(CompoundButton buttonView, boolean isChecked) {
        this.usageStats = isChecked;
        setAppticsTrackingStatus(usageStats, crashStats, trackAnonymously);
        // The email row's visibility depends on this switch, so it is checked again after each
        // change.
        checkAndEnableEmailView();
    }

    private void handleCrashChanged(CompoundButton buttonView, boolean isChecked) {
        this.crashStats = isChecked;
        setAppticsTrackingStatus(usageStats, crashStats, trackAnonymously);
        checkAndEnableEmailView();
    }

    private void handleEmailChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted: a checked email switch clears trackAnonymously, which selects a WITH_PII
        // state.
        this.trackAnonymously = !isChecked;
        // The email row's visibility does not depend on this flag, so no visibility check is
        // needed here.
        setAppticsTrackingStatus(usageStats, crashStats, trackAnonymously);
    }

    // Entry points used by TrackingSwitchListener
    public static void onUsageSwitchChanged(ZAnalyticsSettingsFragment fragment, CompoundButton buttonView, boolean isChecked) {
        fragment.handleUsageChanged(buttonView, isChecked);
    }

    public static void onCrashSwitchChanged(ZAnalyticsSettingsFragment fragment, CompoundButton buttonView, boolean isChecked) {
        fragment.handleCrashChanged(buttonView, isChecked);
    }

    public static void onEmailSwitchChanged(ZAnalyticsSettingsFragment fragment, CompoundButton buttonView, boolean isChecked) {
        fragment.handleEmailChanged(buttonView, isChecked);
    }

    private void setAppticsTrackingStatus(boolean usageStats, boolean crashStats, boolean trackAnonymously) {
        AppticsTrackingState status =  getAppticsTrackingStatus(usageStats, crashStats, trackAnonymously);
        // The state is written on every single switch change, with no batching and no confirmation
        // step.
        AppticsSettings.INSTANCE.setTrackingStatus(status);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppticsTrackingState status = AppticsSettings.INSTANCE.getTrackingStatus();
        // Usage and crash are reset before decoding, but trackAnonymously is not. On a fresh
        // instance it is false, so a NO_TRACKING or WITH_PII status leaves the email switch
        // checked.
        usageStats = false;
        crashStats = false;

        if (
                status == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII ||
                        status == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
        ) {
            usageStats = true;
            crashStats = true;
        } else if (
                status == AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII ||
                        status == AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
        ) {
            usageStats = true;
        } else if (
                status == AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII ||
                        status == AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
        ) {
            crashStats = true;
        }

        // Only the three WITHOUT_PII states set the anonymous flag; NO_TRACKING does not set it.
        if (
                status == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII ||
                        status == AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII ||
                        status == AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
        ) {
            trackAnonymously = true;
        }

        // The switches are set before any listener is attached, so these calls do not trigger
        // setTrackingStatus.
        usageSwitch.setChecked(usageStats);
        crashSwitch.setChecked(crashStats);
        emailSwitch.setChecked(!trackAnonymously);

        usageSwitch.setOnCheckedChangeListener(new TrackingSwitchListener(this, 0));
        crashSwitch.setOnCheckedChangeListener(new TrackingSwitchListener(this, 1));
        emailSwitch.setOnCheckedChangeListener(new TrackingSwitchListener(this, 2));

        // Brings the email row's visibility in line with the decoded flags, because no listener
        // has fired yet.
        checkAndEnableEmailView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zanalytics, container, false);
        emailParentView = rootView.findViewById(R.id.email_parent_view);
        usageSwitch = rootView.findViewById(R.id.action_switch_usage);
        crashSwitch = rootView.findViewById(R.id.action_switch_crash);
        emailSwitch = rootView.findViewById(R.id.action_switch_email);

        AppUtils.applySwitchTint(usageSwitch, false);
        AppUtils.applySwitchTint(crashSwitch, false);
        AppUtils.applySwitchTint(emailSwitch, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The app bar title is set again on every resume.
        setAppBarTitle(getString(R.string.z_analytics));
    }
}
