/*
 * Shows a dialog that sends the user to system settings when microphone access, and optionally
 * Bluetooth connect access, is still denied. ShowInternalPermissionDialog ties it to
 * CallViewModel: bluetoothOn decides whether Bluetooth is checked, accepting sets
 * isPermissionSettingsClicked, and denying ends the call. ShowPermissionDialog reads both
 * permission states, picks a title and message for whatever is missing, and opens the app's
 * settings page on accept.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.ui.main.CallViewModel

@Composable
fun ShowInternalPermissionDialog() {
    val callViewModel: CallViewModel = viewModel()
    ShowPermissionDialog(
        showCombined = callViewModel.bluetoothOn,
        onAccept = { callViewModel.isPermissionSettingsClicked = true },
        onDenied = { callViewModel.closeScreenAndEndCall() })
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ShowPermissionDialog(
    showCombined: Boolean, onAccept: () -> Unit, onDenied: () -> Unit
) {
    val isVisible = remember { mutableStateOf(true) }
    val audioPermission = rememberPermissionState(
        permission = Manifest.permission.RECORD_AUDIO,
    )
    val isAudioGranted = audioPermission.status.isGranted
    // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31), so older releases
    // count it as granted and it never drives the dialog there.
    val isBluetoothGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val bluetoothPermission = rememberPermissionState(
            permission = Manifest.permission.BLUETOOTH_CONNECT,
        )
        bluetoothPermission.status.isGranted
    } else true
    val context = LocalContext.current
    var title: String? = context.getString(R.string.permission_title_microphone)
    val bluetoothTitle = context.getString(R.string.permission_title_nearby_devices)
    var message: String? = context.getString(R.string.permission_microphone_settings)
    val bluetoothMessage = context.getString(R.string.permission_bluetooth_settings)
    val combinedMessage = context.getString(R.string.permission_microphone_bluetooth_settings)
    // Example: with showCombined true and both permissions denied, the two titles are joined; with
    // audio granted and Bluetooth denied, the Bluetooth title is used; with audio denied and
    // Bluetooth granted, the microphone default stays. A null title suppresses the dialog.
    if (showCombined) {
        if (!isBluetoothGranted && !isAudioGranted) {
            title = title + " &\n" + bluetoothTitle
        } else if (isAudioGranted) {
            title = if (!isBluetoothGranted) bluetoothTitle else null
        }
    } else {
        if (isAudioGranted) {
            title = null
        }
    }

    // These branches mirror the title branches, so the title and message always describe the same
    // missing permission.
    if (showCombined) {
        if (!isBluetoothGranted && !isAudioGranted) {
            message = combinedMessage
        } else if (isAudioGranted) {
            message = if (!isBluetoothGranted) bluetoothMessage else null
        }
    } else {
        if (isAudioGranted) {
            message = null
        }
    }
    // isVisible is remembered, so once either button hides the dialog it stays hidden across
    // recompositions even if permissions are still denied.
    if (isVisible.value && !title.isNullOrEmpty() && !message.isNullOrEmpty()) {
        val settingsLabel = context.getString(R.string.alert_button_settings)
        val notNowLabel = context.getString(R.string.alert_button_not_now)
        val onDeny = {
            isVisible.value = false
            onDenied()
        }
        // onAccept runs first, so the view model flag is already set before the settings page is
        // started.
        val openSettings = {
            onAccept()
            isVisible.value = false
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        MaterialAlertDialog(
            title,
            message,
            settingsLabel,
            notNowLabel,
            onDeny,
            openSettings
        )
    }
}
