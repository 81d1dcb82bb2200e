/*
 * Dismisses the progress dialog held in the ref and shows either a thank-you or an error snackbar.
 * Only a success also finishes the activity.
 */
package com.zoho.apptics.feedback.ui

import com.zoho.apptics.feedback.R
import kotlin.jvm.internal.Ref
import androidx.appcompat.app.AlertDialog

internal fun IZAFeedbackActivity.showUploadResult(
    isSuccess: Boolean,
    progressDialog: Ref.ObjectRef<AlertDialog>
) {
    if (isSuccess) {
        progressDialog.element.dismiss()
        showSnackBar(getString(R.string.apptics_thank_you))
        finish()
    } else {
        progressDialog.element.dismiss()
        showSnackBar(getString(R.string.apptics_something_went_wrong))
    }
}
