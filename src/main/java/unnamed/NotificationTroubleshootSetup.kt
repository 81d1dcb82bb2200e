/*
 * Builds a notification troubleshooter styled from the current theme colors, then prepares its
 * view model. It registers the fixed diagnose items once, wires a navigation listener, sets the
 * result each failing item reports, and maps the push priority setting. The duplicate-key check
 * runs before the view model is touched, so a bad item list fails without changing any state.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

fun createViewModel(
    fragmentActivity: FragmentActivity,
    navController: NavControllerBinder,
    supportFragmentManager: androidx.fragment.app.w
): NotificationTroubleshooter {
    val themeColors = ThemeColors.companion
    // A fontType of 1 selects the app font family; any other value uses the default text font.
    val useAppFont = themeColors.fontType == 1
    val notificationTroubleshooter = NotificationTroubleshooter(
        fragmentActivity,
        SpecConstants.DEFAULT_SPEC,
        themeColors.themeMode == 2,
        if (useAppFont) {
            ChatConfig2.appFontFamily(fragmentActivity)
        } else {
            TextFontFamily.companion.default
        }
    )

    val diagnoseItems = arrayOf<DiagnoseItem>(
        NetworkCheck,
        PushServiceCheck,
        NotificationPermissionCheck,
        ChannelSettingsCheck,
        BatteryOptimizationCheck,
        DoNotDisturbCheck,
        BackgroundRestrictionCheck,
        LinkType
    )
    // Keys must be unique because each key indexes exactly one entry in the animation status map.
    require(diagnoseItems.distinctBy { it.key }.size == diagnoseItems.size) {
        "The list items should contain unique keys"
    }

    val viewModel = notificationTroubleshooter.viewModel
    // Seeding happens only when the list is empty, so a later call keeps the existing items and
    // animation states instead of adding duplicates.
    if (viewModel.notificationDiagnoseList.isEmpty()) {
        viewModel.notificationDiagnoseList.addAll(diagnoseItems)
        viewModel.notificationDiagnoseItems.addAll(SerialUtils.toNotCompletedList(viewModel.notificationDiagnoseList))
        diagnoseItems.forEach { item ->
            viewModel.animationStatus[item.key] = AnimationState.NOT_STARTED
        }
    }
    viewModel.notificationTroubleShootListener = TroubleshootNavigationListener(
        fragmentActivity,
        navController,
        notificationTroubleshooter,
        supportFragmentManager
    )
    viewModel.itemsNotSuccessValues = NotSuccessValues(
        ResultStatus.Failure,
        ResultStatus.Failure,
        ResultStatus.Failure,
        ResultStatus.Warning,
        ResultStatus.Warning,
        DoNotDisturbState(
            ResultStatus.Warning,
            false
        ),
    )
    SdkUtils.enabled = false
    viewModel.notificationPriority.value = when(PushRegistrationManager.companion.fcmNotificationPriority) {
        1 -> Priority.HIGH.value
        2 -> Priority.NORMAL.value
        else -> Priority.UNKNOWN.value
    }
    return notificationTroubleshooter
}
