/*
 * Permission prompts for an Activity. requestPermission shows an AlertDialog that asks the system
 * for the permission, or sends the user to the app settings when AppPermissionUtil reports it
 * blocked. requestAudioCallPermissions builds on it for RECORD_AUDIO: when the permission is
 * already granted it accepts the call at once, and otherwise it maps a refusal, or a dismissal
 * without a positive choice, to the reject and finish callbacks.
 */
package com.zoho.salesiq.ktx

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.zoho.salesiq.R
import com.zoho.salesiq.constants.Config
import com.zoho.salesiq.util.AppPermissionUtil
import com.zoho.salesiq.util.FontsUtil

@JvmOverloads
fun Activity.requestAudioCallPermissions(
    dialog: String,
    settingDialog: String,
    handleCallAcceptView: () -> Unit,
    handleCallRejectView: () -> Unit,
    finish: () -> Unit,
    acceptCall: (() -> Unit)? = null,
) {
    // Already granted means no dialog; acceptCall runs before the accept view is updated.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
        acceptCall?.invoke()
        handleCallAcceptView.invoke()
    } else {
        // Set by the Not now button because the dismiss listener still fires after that button
        // closes the dialog; without it reject and finish would run twice.
        var isRejectHandled = false
        requestPermission(
            Manifest.permission.RECORD_AUDIO,
            Config.PERMISSIONS_REQUEST_RECORD_AUDIO,
            dialog,
            settingDialog,
            onClickNegative = { dialog, _ ->
                isRejectHandled = true
                handleCallRejectView.invoke()
                finish.invoke()
                dialog.dismiss()
            },
            onDialogDismiss = {
                // Dismissed without granting: treat as a rejected call
                if (!it && !isRejectHandled){
                    handleCallRejectView.invoke()
                    finish.invoke()
                }
            }
        )
    }
}

@JvmOverloads
fun Activity.requestPermission(
    permission: String,
    requestId: Int,
    dialog: String,
    settingDialog: String,
    onClickNegative: (dialog: DialogInterface, which: Int) -> Unit,
    onDialogDismiss: ((Boolean) -> Unit)? = null,
    onClickPositive: (() -> Unit)? = null,
) {
    // Records whether Continue or Settings was tapped and is passed to onDialogDismiss, so callers
    // can tell a dismissal that followed a positive action from a plain cancel.
    var isAnyPositiveActionDone = false
    val builder = AlertDialog.Builder(this)
    if (AppPermissionUtil.containsBlockPermission(permission)) {
        // Permission is blocked, so the user has to grant it from the app settings
        builder.setMessage(FontsUtil.getDefaultTypefaceSpan(dialog + ". " + settingDialog))
        builder.setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.permission_settings)) { dialogInterface, _ ->
            isAnyPositiveActionDone = true
            // A caller-supplied onClickPositive replaces the settings intent entirely; the run
            // block executes only when onClickPositive is null.
            onClickPositive?.invoke() ?: run {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI makes the settings screen open this app's details page.
                intent.data = Uri.fromParts("package", packageName, null)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                dialogInterface.dismiss()
            }
        }
    } else {
        builder.setMessage(FontsUtil.getDefaultTypefaceSpan(dialog))
        builder.setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.permission_continue)) { dialogInterface, _ ->
            isAnyPositiveActionDone = true
            // The system delivers the outcome to the Activity's onRequestPermissionsResult under
            // requestId.
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestId)
            dialogInterface.dismiss()
        }
    }
    builder.setNegativeButton(FontsUtil.getDefaultTypefaceSpan(R.string.permission_notnow)) { dialogInterface, which ->
        isAnyPositiveActionDone = false
        onClickNegative(dialogInterface, which)
    }
    builder.setOnDismissListener {
        onDialogDismiss?.invoke(isAnyPositiveActionDone)
    }
    builder.show()

}
