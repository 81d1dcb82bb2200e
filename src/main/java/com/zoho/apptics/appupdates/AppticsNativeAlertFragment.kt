/*
 * Shows an in-app update prompt as a dialog built from the parcelled update data, with buttons
 * picked by the data's option string. Each button handler, and cancelling, reports a stat, runs
 * the completion callback, and usually dismisses. After the dialog is shown, onResume swaps the
 * positive button's click listener so that pressing it no longer closes the dialog on its own.
 * Options "2" and "3" make the dialog non-cancelable.
 */
package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * @suppress
 */
internal class AppticsNativeAlertFragment : DialogFragment() {

    /**
     * Read once, on first access, from the arguments under the key "updateData"; it throws if the
     * arguments or that entry are absent.
     */
    val updateData: AppticsAppUpdateAlertData by lazy {
        requireArguments().getParcelable<AppticsAppUpdateAlertData>("updateData")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fall back to the plain builder when the themed one is not on the classpath.
        val builder = try {
            MaterialAlertDialogBuilder(requireActivity(), 0)
        }catch (e: NoClassDefFoundError){
            AlertDialog.Builder(requireActivity())
        }
        val dialogBuilder = builder
            .setTitle(updateData.featureTitle)
            .setMessage(updateData.features)
            .setPositiveButton(updateData.updateNowText, this::onUpdateNowClicked)

        // Option "2" adds only remind-later, "1" adds remind-later and never-again, and "3" or any
        // other value leaves only the update button.
        when (updateData.option) {
            "2" -> {
                dialogBuilder.setNegativeButton(updateData.remindMeLaterText, this::onRemindLaterOptionClicked)
            }
            "1" -> {
                dialogBuilder.setNegativeButton(updateData.remindMeLaterText, this::onRemindLaterClicked)
                dialogBuilder.setNeutralButton(updateData.neverAgainText, this::onIgnoreClicked)
            }
        }
        // Back press and outside touches then cannot close the dialog, so onCancel never runs for
        // these options.
        if (updateData.option == "3" || updateData.option == "2"){
            isCancelable = false
        }
        return dialogBuilder.create()
    }

    /**
     * getButton only finds the button once the dialog has been shown, which is why the listener is
     * replaced here and not in onCreateDialog.
     */
    override fun onResume() {
        super.onResume()
        val dialog = dialog as AlertDialog? ?: return
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
            onResumeUpdateClicked(dialog, it)
        }
    }

    private fun onUpdateNowClicked(dialog: DialogInterface, buttonId: Int) {
        AppticsInAppUpdates.openStore(requireActivity(), updateData)
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
        if (updateData.option != "3"){
            dismiss()
        }
    }

    private fun onRemindLaterClicked(dialog: DialogInterface, buttonId: Int) {
        AppticsInAppUpdates.updateRemindLaterStatus()
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
        dismiss()
    }

    /**
     * Wired to the negative button only for option "2".
     */
    private fun onRemindLaterOptionClicked(dialog: DialogInterface, buttonId: Int) {
        AppticsInAppUpdates.updateRemindLaterStatus()
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
        dismiss()
    }

    private fun onIgnoreClicked(dialog: DialogInterface, buttonId: Int) {
        AppticsInAppUpdates.markUpdateIgnored()
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
        dismiss()
    }

    /**
     * Cancelling counts as ignoring the update, but needs no dismiss call because cancelling
     * already closes the dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppticsInAppUpdates.markUpdateIgnored()
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
    }

    /**
     * For option "3" the dialog stays open after opening the store, so the user cannot get past
     * the prompt.
     */
    private fun onResumeUpdateClicked(dialog: AlertDialog, view: View) {
        AppticsInAppUpdates.openStore(requireActivity(), updateData)
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
        if (updateData.option != "3") {
            dialog.dismiss()
        }
    }
}
