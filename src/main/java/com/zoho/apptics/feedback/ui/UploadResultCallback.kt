/*
 * Acts as a function object that receives an upload's success flag. Each call launches a coroutine
 * on the main dispatcher in the activity's lifecycle scope, so the dialog and snackbar are handled
 * on the main thread.
 */
package com.zoho.apptics.feedback.ui

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog

internal class UploadResultCallback(
    val activity: IZAFeedbackActivity,
    val progressDialog: Ref.ObjectRef<AlertDialog>
) :
    Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.showUploadResult(isSuccess, progressDialog)
        }
    }
}
