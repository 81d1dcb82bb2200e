/*
 * Renders a Compose screen that reports whether the app's notifications can reach the user and
 * offers a tap target for each cause still blocking them. ResolveNotificationScreen reads boolean
 * values from ResolveNotificationViewModel while composing. When allNotificationIssuesResolved is
 * true it draws only a success card. Otherwise it draws a summary card and then a card with one
 * row per active issue, followed by a fixed device-settings row. Most taps go straight to
 * ResolveNotificationManager with a Context or a View. The battery-optimization row instead sets
 * local dialog state, and only the dialog's confirm button calls the manager.
 */
package com.zoho.salesiq.presentation.notifications.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.CheckCircleOutline
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.common.composables.getRobotoFontFamily
import com.zoho.salesiq.presentation.notifications.utils.ResolveNotificationManager
import com.zoho.salesiq.presentation.notifications.viewmodels.ResolveNotificationViewModel
import com.zoho.salesiq.presentation.widgets.composeui.attributeResource

/**
 * Shows the success card or the issue list, depending on the view model. The caller's modifier is
 * applied only to the outer Column. The model defaults to viewModel(), so it comes from the
 * nearest ViewModelStoreOwner unless one is passed in. useAppFont affects only the four dialog
 * texts: false keeps FontFamily.Default, and true loads getRobotoFontFamily(context).
 */
@Composable
fun ResolveNotificationScreen(
    modifier: Modifier = Modifier,
    model: ResolveNotificationViewModel = viewModel(),
    useAppFont: Boolean = false
) {
    // Holds whether the battery-optimization dialog is visible. remember keeps it across
    // recompositions but not across a configuration change, so the dialog starts closed again
    // after, for example, a rotation.
    val openDialog = remember { mutableStateOf(false) }
    // Read here, during composition, because the click lambdas below are not composable and cannot
    // read LocalContext themselves. The same Context feeds both getString and every
    // ResolveNotificationManager call.
    val context = LocalContext.current
    // Captured outside the dialog so its content uses the screen's text style
    val textStyle = LocalTextStyle.current

    // The dialog exists only while the flag is true. Every way out of it sets the flag back to
    // false: a back press or outside tap (onDismissRequest), confirm, and cancel.
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },
            title = {
                ProvideTextStyle(textStyle) {
                    // Title text is fetched with context.getString rather than stringResource. The
                    // font is chosen per recomposition from useAppFont.
                    Text(
                        text = context.getString(R.string.battery_dialog),
                        fontFamily = if (useAppFont == false) {
                            FontFamily.Default
                        } else {
                            getRobotoFontFamily(context)
                        },
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 30.sp,
                            letterSpacing = 0.25.sp,
                        ),
                        color = attributeResource(R.attr.font_dark_grey),
                        modifier = Modifier.semantics { contentDescription = "ResolveNotificationScreen-BatteryOptimization-title" }
                    )
                }
            },
            text = {
                ProvideTextStyle(textStyle) {
                    // Body text of the dialog uses the same dark-grey attribute colour as the
                    // title, in a smaller 14sp style.
                    Text(
                        text = context.getString(R.string.battery_dialog_desc),
                        fontFamily = if (useAppFont == false) {
                            FontFamily.Default
                        } else {
                            getRobotoFontFamily(context)
                        },
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 20.sp,
                            letterSpacing = 0.sp
                        ),
                        color = attributeResource(R.attr.font_dark_grey),
                        modifier = Modifier.semantics { contentDescription = "ResolveNotificationScreen-BatteryOptimization-desc" }
                    )
                }
            },
            shape = RoundedCornerShape(10.dp),
            backgroundColor = attributeResource(R.attr.surface_white_4),
            modifier = Modifier.semantics { contentDescription = "ResolveNotificationScreen-BatteryOptimization-dialog" },
            confirmButton = {
                TextButton(
                    onClick = {
                        ResolveNotificationManager.batteryOptimizationResolveAction(context)
                        openDialog.value = false
                    }
                ) {
                    // This label belongs to the confirm button. Its onClick runs
                    // batteryOptimizationResolveAction first and only then closes the dialog, so
                    // the manager call happens even though the dialog disappears straight
                    // afterwards.
                    ProvideTextStyle(textStyle) {
                        // TextDirection.Ltr keeps this label laid out left-to-right even under a
                        // right-to-left locale.
                        Text(
                            text = context.getString(R.string.battery_dialog_allow),
                            modifier = Modifier.semantics { contentDescription = "ResolveNotificationScreen-BatteryOptimization-allow" },
                            fontFamily = if (useAppFont == false) {
                                FontFamily.Default
                            } else {
                                getRobotoFontFamily(context)
                            },
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 20.sp,
                                letterSpacing = 0.25.sp,
                                textDirection = TextDirection.Ltr
                            ),
                            color = attributeResource(R.attr.font_quaternary)
                        )
                    }
                }

            },
            dismissButton = {
                TextButton(
                    onClick = {
                        openDialog.value = false
                    }
                ) {
                    // Cancel only hides the dialog, so nothing about battery optimization changes.
                    ProvideTextStyle(textStyle) {
                        Text(
                            text = context.getString(R.string.battery_dialog_cancel),
                            modifier = Modifier.semantics { contentDescription = "ResolveNotificationScreen-BatteryOptimization-cancel" },
                            fontFamily = if (useAppFont == false) {
                                FontFamily.Default
                            } else {
                                getRobotoFontFamily(context)
                            },
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 20.sp,
                                letterSpacing = 0.25.sp,
                                textDirection = TextDirection.Ltr
                            ),
                            color = attributeResource(R.attr.font_quaternary)
                        )
                    }
                }
            }
        )
    }


    // The children stack vertically. The 16dp bottom padding on each main card separates it from
    // whatever follows.
    Column(modifier = modifier) {

        // This single flag decides between the two layouts. While it is true, none of the
        // individual issue flags below is read.
        if (model.allNotificationIssuesResolved.value) {
            // Success state: a check-circle icon tinted with the capsicum attribute, and no issue
            // card.
            ResolveNotificationMainCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { contentDescription = "ResolveNotification-AllResolved" }
                    .padding(bottom = 16.dp),
                cardBackGroundColor = attributeResource(R.attr.surface_white_4),
                title = stringResource(R.string.resolve_notification_resolved),
                description = stringResource(R.string.resolve_notification_resolved_desc),
                icon = Icons.Outlined.CheckCircleOutline,
                iconColor = attributeResource(R.attr.capsicum),
            )
        } else {
            // Summary card for the unresolved state. It is always followed by the issue card
            // below.
            ResolveNotificationMainCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { contentDescription = "ResolveNotification-Title" }
                    .padding(bottom = 16.dp),
                cardBackGroundColor = attributeResource(R.attr.surface_white_4),
                title = stringResource(R.string.resolve_notification_issues),
                description = stringResource(R.string.resolve_notification_desc),
                icon = Icons.Outlined.NotificationsNone,
                iconColor = attributeResource(R.attr.colorAccent),
            )

            // Groups the issue rows and the device-settings row on one surface with a 1dp
            // elevation and a 6dp bottom gap.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
                backgroundColor = attributeResource(R.attr.surface_white_4),
                elevation = 1.dp,
            ) {

                // Rows are centred horizontally. Each issue row is added only when its own flag is
                // true, so the card can show zero to three issue rows.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This row appears only when app notifications are flagged as disabled.
                    if (model.isAppNotificationDisabled.value) {
                        // LocalView is read only inside this branch, because
                        // appNotificationsResolveAction takes a View rather than a Context.
                        val view = LocalView.current
                        // clickable comes before padding, so the touch target covers the padded
                        // area. The description switches on isAppNotificationAllowed: it shows the
                        // functions text when that flag is true and the app-notification text
                        // otherwise.
                        EnableNotificationCardItem(
                            modifier = Modifier
                                .clickable {
                                    ResolveNotificationManager.appNotificationsResolveAction(view)
                                }
                                .semantics { contentDescription = "ResolveNotification-ResolveAppNotifications" }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            title = stringResource(R.string.resolve_app_notification),
                            description = if (model.isAppNotificationAllowed.value) stringResource(R.string.resolve_notification_functions_desc) else stringResource(
                                R.string.resolve_app_notification_desc
                            ),
                            icon = Icons.Filled.Settings,
                            iconColor = attributeResource(R.attr.colorAccent),
                        )
                        // A divider is drawn after this row only if another issue row follows. The
                        // unconditional divider at the end then supplies the line before the
                        // device-settings row. For example, with app and battery flagged but not
                        // system, the order is: app row, divider, battery row, divider, device
                        // settings.
                        if (model.isSystemNotificationDisabled.value || model.isBatteryOptimizationEnabled.value) {
                            Divider(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                                color = attributeResource(R.attr.surface_line_grey),
                                thickness = 1.dp,
                                startIndent = 0.dp,
                            )
                        }
                    }

                    // System-level notification row. It follows the same modifier order as the app
                    // row, so its padding is clickable too.
                    if (model.isSystemNotificationDisabled.value) {
                        EnableNotificationCardItem(
                            modifier = Modifier
                                .clickable {
                                    // Both the action and the description depend on
                                    // isSystemAllNotificationsEnabled. When it is true, the row
                                    // opens the general notification settings. When it is false,
                                    // it runs systemNotificationsResolveAction.
                                    if (model.isSystemAllNotificationsEnabled.value) {
                                        ResolveNotificationManager.openNotificationSettings(context)
                                    } else {
                                        ResolveNotificationManager.systemNotificationsResolveAction(
                                            context
                                        )
                                    }
                                }
                                .semantics { contentDescription = "ResolveNotification-ResolveSystemNotifications" }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            title = stringResource(R.string.resolve_system_notification),
                            description = if (model.isSystemAllNotificationsEnabled.value) stringResource(R.string.resolve_notification_functions_desc) else stringResource(
                                R.string.resolve_system_notification_desc
                            ),
                            icon = Icons.Filled.Settings,
                            iconColor = attributeResource(R.attr.colorAccent),
                        )
                        // The divider after the system row exists only when the battery row comes
                        // next, matching the rule used after the app row.
                        if (model.isBatteryOptimizationEnabled.value) {

                            Divider(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                                color = attributeResource(R.attr.surface_line_grey),
                                thickness = 1.dp,
                                startIndent = 0.dp,
                            )

                        }
                    }

                    // Unlike the other rows, tapping here does not call the manager directly. It
                    // opens the confirmation dialog defined above.
                    if (model.isBatteryOptimizationEnabled.value) {
                        EnableNotificationCardItem(
                            modifier = Modifier
                                .clickable {
                                    openDialog.value = true
                                }
                                .semantics { contentDescription = "ResolveNotification-ResolveBatteryOptimization" }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            title = stringResource(R.string.resolve_battery_optimization),
                            description = stringResource(R.string.resolve_battery_optimization_desc),
                            icon = Icons.Default.ChevronRight,
                            iconColor = attributeResource(R.attr.font_quaternary),
                        )
                    }
                    // Always drawn, whatever the flags are. If no issue row is shown, this divider
                    // is the first thing in the card.
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                        color = attributeResource(R.attr.surface_line_grey),
                        thickness = 1.dp,
                        startIndent = 0.dp,
                    )

                    // Always the last row of the issue card. fillMaxWidth and clickable sit in the
                    // caller's modifier, ahead of the padding that DeviceSpecificSettingsItem
                    // appends, so the whole padded, full-width row responds to taps.
                    DeviceSpecificSettingsItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                ResolveNotificationManager.deviceSpecificSettingsAction(context)
                            }
                    )

                }

            }
        }
    }
}

/** The row that opens the device's own settings for the app, styled as the issue rows above it. */
@Composable
fun DeviceSpecificSettingsItem(modifier: Modifier = Modifier) {
    // Appends its semantics label and padding after the incoming modifier. Any click handler the
    // caller passes in therefore covers the padding, and this row's spacing matches the issue
    // rows.
    EnableNotificationCardItem(
        modifier = modifier
            .semantics { contentDescription = "ResolveNotification-DeviceSpecificSettings" }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        title = stringResource(R.string.resolve_device_specific_settings),
        description = stringResource(R.string.resolve_device_specific_settings_desc),
        icon = Icons.Default.ChevronRight,
        iconColor = attributeResource(R.attr.font_quaternary),
    )
}
