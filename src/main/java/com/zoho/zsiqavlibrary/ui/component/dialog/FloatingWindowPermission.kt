/*
 * Shows a one-time prompt asking for the draw-over-other-apps permission that a floating call
 * window needs. The prompt is either the library's own Material dialog or a dialog from the view
 * model, chosen by `viewModel.enableDefaultDialogs`. Two flags gate it: the top-level
 * `isPipPermissionShow` and the persisted `SHOW_PIP_PERMISSION` preference. Every result handler
 * writes false to the preference, so a later composition skips the prompt entirely, and it sets
 * the top-level flag back to true.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.ktx.getDisplayHeight
import com.zoho.zsiqavlibrary.ui.component.pip.ACTIVITY_PIP_Y_OFFSET
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import org.koin.compose.koinInject

/**
 * Top-level state shared by every call to the composable; only the check below clears it, and only
 * the three result handlers restore it.
 */
var isPipPermissionShow = true

@Composable
fun FloatingWindowPermission(
    context: Context,
    onFinish: () -> Unit
) {

    // The preference defaults to true, so a first run with no stored value shows the prompt.
    val sharedPreferences: SharedPreferences = koinInject()

    val viewModel: CallViewModel = viewModel()

    val isPipEnabled =
        sharedPreferences.getBoolean("SHOW_PIP_PERMISSION", true)

    // Remembered for this composition only; the Material dialog handlers set it to false so the
    // dialog is not offered again here.
    val shouldShowPipPermission = remember {
        mutableStateOf(true)
    }

    // Runs only on API 23 and above and only while overlay permission is missing. The shared flag keeps
    // the prompt to one pass until a handler resets it.
    if (isPipPermissionShow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && Settings.canDrawOverlays(context).not()
    ) {
        // Cleared before the dialog is emitted, so later compositions skip this block until a
        // handler resets the flag.
        isPipPermissionShow = false

        if (isPipEnabled && shouldShowPipPermission.value) {
            // When this is false, the view model supplies the dialog and reports its answer
            // through the callback below.
            if (viewModel.enableDefaultDialogs) {
                val strPipPermission = context.getString(R.string.floating_window_permission_title)
                val strPipAllow = context.getString(R.string.floating_window_permission_content_text)
                val strSetting = context.getString(R.string.alert_button_settings)
                val strPipDeny = context.getString(R.string.alert_button_not_now)

                MaterialAlertDialog(
                    title = strPipPermission,
                    contentText = strPipAllow,
                    confirmText = strSetting,
                    cancelText = strPipDeny,
                    onDismissRequest = {
                        onDismissPermissionDialog(
                            sharedPreferences = sharedPreferences,
                            onFinish = onFinish,
                            shouldShowPipPermission = shouldShowPipPermission,
                        )
                    },
                    onConfirmRequest = {
                        onOpenOverlaySettings(
                            context = context,
                            sharedPreferences = sharedPreferences,
                            shouldShowPipPermission = shouldShowPipPermission,
                        )
                    }
                )
            } else {
                // `shouldContinue` decides whether `onFinish` runs after the shared cleanup.
                viewModel.showFloatingWindowPermissionDialog(context) { shouldContinue ->
                    onFloatingWindowPermissionResult(
                        context = context,
                        sharedPreferences = sharedPreferences,
                        onFinish = onFinish,
                        shouldContinue = shouldContinue,
                    )
                }
            }
        }
    }
}

/**
 * Declining or dismissing records the refusal, ends the flow through `onFinish`, and only then
 * re-arms the top-level flag.
 */
private fun onDismissPermissionDialog(
    sharedPreferences: SharedPreferences,
    onFinish: () -> Unit,
    shouldShowPipPermission: MutableState<Boolean>,
) {
    sharedPreferences.edit {
        putBoolean("SHOW_PIP_PERMISSION", false)
    }
    onFinish.invoke()
    shouldShowPipPermission.value = false
    isPipPermissionShow = true
}

/**
 * Unlike the dismiss path, this does not call `onFinish`; the user leaves for system settings
 * instead.
 */
private fun onOpenOverlaySettings(
    context: Context,
    sharedPreferences: SharedPreferences,
    shouldShowPipPermission: MutableState<Boolean>,
) {
    isPipPermissionShow = true
    shouldShowPipPermission.value = false
    actionManageOverlayPermission(context)
    sharedPreferences.edit {
        putBoolean("SHOW_PIP_PERMISSION", false)
    }
}

/**
 * The `package:` URI makes the settings screen open on this app's own overlay entry rather than on
 * the list of all apps.
 */
private fun actionManageOverlayPermission(context: Context) {
    val intent = Intent(
        /* action = */ Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        /* uri = */ "package:${context.packageName}".toUri()
    )
    context.startActivity(intent)
}

/**
 * Seeds the PiP vertical offset before persisting the choice, whichever answer was given;
 * `onFinish` runs only when the user chose not to continue.
 */
private fun onFloatingWindowPermissionResult(
    context: Context,
    sharedPreferences: SharedPreferences,
    onFinish: () -> Unit,
    shouldContinue: Boolean,
) {
    isPipPermissionShow = true
    context.defaultPipYPosition()
    sharedPreferences.edit {
        putBoolean("SHOW_PIP_PERMISSION", false)
    }
    if (!shouldContinue) {
        onFinish.invoke()
    }
}

// Lazily initialises the PiP vertical offset to half the display height.
fun Context.defaultPipYPosition(): Int {
    // A value of zero means the offset is unset; for example, a 2400-pixel display height gives
    // 1200, and later calls return that value without recomputing it.
    if (ACTIVITY_PIP_Y_OFFSET == 0) {
        ACTIVITY_PIP_Y_OFFSET = getDisplayHeight() / 2
    }
    return ACTIVITY_PIP_Y_OFFSET
}
