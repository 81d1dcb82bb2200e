package com.zoho.salesiq.presentation.notifications.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ChannelRestrictionChecker
import unnamed.NotificationHelper
import unnamed.NotificationSettingsDao
import unnamed.qje
import unnamed.xxb

/**
 * Holds the notification problem flags shown to the user. Each keeps its default until update()
 * has read the real state.
 */
class ResolveNotificationViewModel : ViewModel() {

    private val _isBatteryOptimizationEnabled = xxb.x(false)
    val isBatteryOptimizationEnabled: qje<Boolean> = _isBatteryOptimizationEnabled

    private val _isAppNotificationDisabled = xxb.x(false)
    val isAppNotificationDisabled: qje<Boolean> = _isAppNotificationDisabled

    private val _isSystemNotificationDisabled = xxb.x(false)
    val isSystemNotificationDisabled: qje<Boolean> = _isSystemNotificationDisabled

    // Starts as true until update() has checked the actual state
    private val _allNotificationIssuesResolved = xxb.x(true)
    val allNotificationIssuesResolved: qje<Boolean> = _allNotificationIssuesResolved

    private val _isAppNotificationAllowed = xxb.x(false)
    val isAppNotificationAllowed: qje<Boolean> = _isAppNotificationAllowed

    private val _isSystemAllNotificationsEnabled = xxb.x(false)
    val isSystemAllNotificationsEnabled: qje<Boolean> = _isSystemAllNotificationsEnabled

    private val _silentNotificationChannel = xxb.x<String?>(null)
    val silentNotificationChannel: qje<String?> = _silentNotificationChannel

    fun update() {
        // Every call re-reads all flags. The job runs in viewModelScope, so it is cancelled once
        // the ViewModel is cleared.
        viewModelScope.launch {
            _isBatteryOptimizationEnabled.value = ChannelRestrictionChecker.isBatteryRestricted
            _isAppNotificationDisabled.value = ChannelRestrictionChecker.isStatusBlocked
            _isAppNotificationAllowed.value = NotificationSettingsDao.querySetting(0, false).status
            _isSystemAllNotificationsEnabled.value = NotificationHelper.notificationPoster.areAllEnabled()
            _isSystemNotificationDisabled.value = ChannelRestrictionChecker.isNotificationRestricted
            // Read from isAnyRestricted() directly, not combined from the flags set above.
            _allNotificationIssuesResolved.value = !ChannelRestrictionChecker.isAnyRestricted
            _silentNotificationChannel.value = ChannelRestrictionChecker.soleChannelId
        }
    }
}
