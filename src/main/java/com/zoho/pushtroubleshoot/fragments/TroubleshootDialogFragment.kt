/*
 * Shows a full-screen dialog whose Compose content is picked by the shared view model's started
 * flag. Before troubleshooting starts, it shows the check item buttons and the test notification
 * host. After that, it shows the diagnose checkpoints, each turned into a row with a title and an
 * icon. Both the check item view and the checkpoint list use the same close path: the dialog is
 * dismissed first, then the view model is told the troubleshoot finished. The view model lives in
 * the activity's store, so it outlives any one dialog instance.
 */
package com.zoho.pushtroubleshoot.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.pushtroubleshoot.viewmodels.NotificationTroubleshootViewModel
import com.zoho.salesiq.R
import unnamed.AlertDialogHost
import unnamed.BatteryOptimizationCheck
import unnamed.ButtonDialogContent
import unnamed.CustomCheck
import unnamed.DiagnoseItem
import unnamed.DoNotDisturbCheck
import unnamed.FallbackCheck
import unnamed.InAppNotificationCheck
import unnamed.LinkType
import unnamed.NetworkCheck
import unnamed.NotificationCheckAction
import unnamed.NotificationSoundCheck
import unnamed.NotificationStatusCheck
import unnamed.ShowFailureDialog
import unnamed.StatusChecks
import unnamed.SystemNotificationCheck
import unnamed.TestCheckOne
import unnamed.TestCheckThree
import unnamed.TestCheckTwo
import unnamed.TestNotificationStart
import unnamed.TroubleshootDismissAction
import unnamed.getCheckTitle

class TroubleshootDialogFragment  : DialogFragment(){

    /**
     * Set from the fragment's tag each time the view is created; null when the dialog was shown
     * without a tag.
     */
    var dialogTag: String? = null
    lateinit var viewModel: NotificationTroubleshootViewModel

    override fun onStart() {
        // Stretches the dialog window to fill the screen in both directions; nothing happens if
        // the dialog or its window is absent.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        super.onStart()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Clears the window's default background, so only the composed content is visible
            // inside the full-screen window.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialogTag = getTag()
        // Scoped to the activity, so every dialog instance in this activity shares the same
        // started and completed flags and lists.
        // The activity's own factory (the app's SiqViewModelFactory) builds only the app's bound view models, so this
        // one is made by its no-argument constructor, in the activity's store.
        viewModel = ViewModelProvider(requireActivity().viewModelStore, ViewModelProvider.NewInstanceFactory())[NotificationTroubleshootViewModel::class.java]

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                when {
                    // A plain field, not Compose state, so the branch follows whatever value the
                    // flag holds when this content composes.
                    !viewModel.isTroubleshootStarted -> {
                        checkItemsSection()
                        testNotificationSection(false)
                    }

                    else -> diagnoseItemsList()
                }
            }
        }
    }

    @Composable
    fun checkItemsSection(){
        // The Unit key runs the status check once each time this section enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            NotificationStatusCheck(this@TroubleshootDialogFragment).check()
        }

        // Only the system notification item and the link item get button actions; the trailing
        // lambda is the close action.
        ButtonDialogContent(
            checkItems = viewModel.notificationCheckItem,
            buttonActions = mapOf(
                SystemNotificationCheck to ShowFailureDialog(this@TroubleshootDialogFragment),
                LinkType to NotificationCheckAction(this@TroubleshootDialogFragment),
            ),
            {
                // Dismisses before reporting, so the completion summary is sent even though the
                // dialog is already closing.
                dismiss()
                viewModel.onTroubleshootCompleted()
            }
        )
    }

    @Composable
    fun testNotificationSection(isForegroundOnly: Boolean) {
        viewModel.getTestNotificationListener()
        AlertDialogHost(
            isForegroundOnly,
            onStart = { TestNotificationStart(isForegroundOnly) },
            onDismiss = TroubleshootDismissAction(this),
            listener = viewModel.getTestNotificationListener()
        )
    }

    @Composable
    fun diagnoseItemsList(){
        // Starts expanded; while false, the whole block is skipped, including the StatusChecks
        // call.
        val errorExpanded = remember{ mutableStateOf(true) }
        if (errorExpanded.value) {
            val state = viewModel.notificationDiagnoseItems
            val context = requireContext()
            // Read through a getter that maps every entry of customChecks, once per composition of
            // this block.
            val customChecksIcons = viewModel.customCheckIcons
            val customChecksTitles = viewModel.customCheckTitles

            // Example: a checkpoint holding DoNotDisturbCheck becomes a row titled by
            // getCheckTitle for its current checkpoint status, with the do-not-disturb icon.
            val items = state.map { troubleshootCheckpoint ->
                DiagnoseItem(
                    text = context.getCheckTitle(
                        troubleshootCheckpoint.item,
                        troubleshootCheckpoint.status.checkpointStatus,
                        customChecksTitles
                    ),
                    leftImage = when (val item = troubleshootCheckpoint.item) {
                        is NetworkCheck -> R.drawable.ic_network_check
                        SystemNotificationCheck -> R.drawable.ic_system_notifications
                        InAppNotificationCheck -> R.drawable.ic_in_app_notification
                        DoNotDisturbCheck -> R.drawable.ic_do_not_disturb
                        BatteryOptimizationCheck -> R.drawable.ic_battery_optimization
                        // Shares the in-app notification icon with the else branch and with custom
                        // checks that have no icon.
                        FallbackCheck -> R.drawable.ic_in_app_notification
                        NotificationSoundCheck -> R.drawable.ic_notification_sound
                        // All four of these items share the test notification icon.
                        LinkType, TestCheckOne, TestCheckTwo, TestCheckThree -> R.drawable.ic_test_notification
                        is CustomCheck -> customChecksIcons[item.key]
                            ?: R.drawable.ic_in_app_notification
                        else -> R.drawable.ic_in_app_notification
                    },
                    statusContent = troubleshootCheckpoint.item,
                    status = troubleshootCheckpoint.status,
                )
            }

            StatusChecks(
                items,
                viewModel.itemsDefaultLoadingTime,
                viewModel.animationStatus,
                {
                    dismiss()
                    viewModel.onTroubleshootCompleted()
                },
                viewModel.customCheckTitles,
                onToggle = {
                    errorExpanded.value = !errorExpanded.value
                }
            )
        }
    }
}
