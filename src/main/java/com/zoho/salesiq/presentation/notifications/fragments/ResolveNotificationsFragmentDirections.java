/*
 * Supplies navigation directions. The one factory method returns an ActionOnlyNavDirections for
 * the openNotificationSettingsFragment action id, which carries no arguments.
 */
package com.zoho.salesiq.presentation.notifications.fragments;

import com.zoho.salesiq.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
public class ResolveNotificationsFragmentDirections {
    private ResolveNotificationsFragmentDirections() {
    }

    public static NavDirections openNotificationSettingsFragment() {
        return new ActionOnlyNavDirections(R.id.openNotificationSettingsFragment);
    }
}
