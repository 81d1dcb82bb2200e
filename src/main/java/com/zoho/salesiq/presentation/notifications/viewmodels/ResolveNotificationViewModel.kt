/*
 * Surfaces notification-related conditions as read-only StateFlows for a screen to observe. Values
 * come from ChannelRestrictionChecker, NotificationSettingsDao and ResolveNotificationUtil, but
 * only when update() runs. Until then every flag is false, the channel is null and
 * allNotificationIssuesResolved is true. update() copies a single snapshot and does not keep
 * listening, so callers must call it again to see later changes.
 */
package com.zoho.salesiq.presentation.notifications.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ChannelRestrictionChecker
import com.zoho.salesiq.presentation.notifications.utils.ResolveNotificationUtil
import unnamed.NotificationSettingsDao
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ResolveNotificationViewModel : ViewModel() {

    /**
     * Each private MutableStateFlow is written only by update(), and the public StateFlow beside
     * it is the same object typed read-only.
     */
    private val _isBatteryOptimizationEnabled = MutableStateFlow(false)
    val isBatteryOptimizationEnabled: StateFlow<Boolean> = _isBatteryOptimizationEnabled

    private val _isAppNotificationDisabled = MutableStateFlow(false)
    val isAppNotificationDisabled: StateFlow<Boolean> = _isAppNotificationDisabled

    private val _isSystemNotificationDisabled = MutableStateFlow(false)
    val isSystemNotificationDisabled: StateFlow<Boolean> = _isSystemNotificationDisabled

    // Starts as true until update() has checked the actual state
    private val _allNotificationIssuesResolved = MutableStateFlow(true)
    val allNotificationIssuesResolved: StateFlow<Boolean> = _allNotificationIssuesResolved

    private val _isAppNotificationAllowed = MutableStateFlow(false)
    val isAppNotificationAllowed: StateFlow<Boolean> = _isAppNotificationAllowed

    private val _isSystemAllNotificationsEnabled = MutableStateFlow(false)
    val isSystemAllNotificationsEnabled: StateFlow<Boolean> = _isSystemAllNotificationsEnabled

    private val _silentNotificationChannel = MutableStateFlow<String?>(null)
    val silentNotificationChannel: StateFlow<String?> = _silentNotificationChannel

    fun update() {
        // viewModelScope runs this on the main dispatcher. StateFlow ignores an assignment equal
        // to its current value, so flags that have not changed emit nothing to collectors.
        viewModelScope.launch {
            _isBatteryOptimizationEnabled.value = ChannelRestrictionChecker.isBatteryRestricted
            _isAppNotificationDisabled.value = ChannelRestrictionChecker.isStatusBlocked
            _isAppNotificationAllowed.value = NotificationSettingsDao.querySetting(0, false).status
            _isSystemAllNotificationsEnabled.value = ResolveNotificationUtil.isDeviceAllNotificationsEnabled()
            _isSystemNotificationDisabled.value = ChannelRestrictionChecker.isNotificationRestricted
            // This value is negated, so a single restriction reported by isAnyRestricted turns it
            // false.
            _allNotificationIssuesResolved.value = !ChannelRestrictionChecker.isAnyRestricted
            _silentNotificationChannel.value = ChannelRestrictionChecker.soleChannelId
        }
    }
}
