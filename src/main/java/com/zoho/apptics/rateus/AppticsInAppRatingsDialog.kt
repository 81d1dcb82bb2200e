/*
 * Shows the rate-us prompt as a dialog fragment whose theme comes from its arguments. The positive
 * button opens the store, while the negative button and any cancel report a decline to
 * AppticsInAppRatings, and an optional neutral button opens feedback. After each button the dialog
 * dismisses itself and pops the back stack to the appticsrateus entry.
 */
package com.zoho.apptics.rateus

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.zoho.apptics.feedback.AppticsFeedback

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.app.AlertDialog

class AppticsInAppRatingsDialog : DialogFragment() {
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        arguments?.getLong("criteriaid")
        AppticsInAppRatings.onUserCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.getLong("criteriaid")
        // When there is no arguments bundle, the theme is 0, which leaves the builder on the
        // context's default dialog theme.
        val theme = arguments?.getInt("theme") ?: 0
        // Falls back to the plain builder when the preferred one is not on the classpath
        val builder: AlertDialog.Builder = try {
            MaterialAlertDialogBuilder(requireActivity(), theme)
        } catch (e: NoClassDefFoundError) {
            AlertDialog.Builder(requireActivity(), theme)
        }
        val ratingsAlertBuilder = builder.setTitle(getString(R.string.apptics_rate_us_title))
            .setMessage(getString(R.string.apptics_rate_us_desc))
            .setPositiveButton(getString(R.string.apptics_rate_us_do_rate)) { _, _ ->
                AppticsInAppRatings.openStore(requireActivity())
                // Each button dismisses, then pops the back stack entry named by the same tag.
                dismiss()
                // With flags set to 0, popBackStack removes the entries above the one named
                // appticsrateus but keeps that entry.
                requireActivity().supportFragmentManager.popBackStack("appticsrateus", 0)
            }
            .setNegativeButton(getString(R.string.apptics_rate_us_later)) { _, _ ->
                AppticsInAppRatings.onUserCancelled()
                dismiss()
                requireActivity().supportFragmentManager.popBackStack("appticsrateus", 0)
            }
        // The feedback button is added only when the feedback module is present, so
        // AppticsFeedback is not called otherwise.
        if (AppticsInAppRatings.isAppticsFeedbackModuleAvailable()) {
            ratingsAlertBuilder.setNeutralButton(getString(R.string.apptics_rate_us_feedback)) { _, _ ->
                AppticsFeedback.openFeedback(requireActivity(), "2")
                dismiss()
                requireActivity().supportFragmentManager.popBackStack("appticsrateus", 0)
            }
        }
        return ratingsAlertBuilder.create()
    }
}
