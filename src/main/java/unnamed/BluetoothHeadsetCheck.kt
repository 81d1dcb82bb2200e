package unnamed

import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// After a 5-second delay, runs ConversationResumeJob when the feature is available and the
// active device has no connected headset audio. Needs BLUETOOTH_CONNECT above API 30.
suspend fun checkBluetoothHeadset(manager: BluetoothAudioRouter) {
    delay(5000L)

    // The device is looked up before the permission check but used only once that check passes.
    val activeDevice: BluetoothDevice? = manager.getActiveHeadsetDevice()

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
        val applicationContext = ContextHolder.context
            ?: throw RTCPMeetingsException(
                "Context not found! Please set the application context by invoking " +
                "AppEnvironmentManager.setApplicationContext before initializing RTCPMeetingsClient."
            )
        // Without the permission the function returns here and never starts
        // ConversationResumeJob.
        if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.BLUETOOTH_CONNECT")
            != PackageManager.PERMISSION_GRANTED
        ) {
            RTCPMeetingsClient.logger
            return
        }
    }

    // A missing active device counts the same as one without connected headset audio.
    if (manager.stateHolder.features.value.isAvailable(FeatureKey()) &&
        (activeDevice == null || BluetoothAudioRouter.headsetProxy?.isAudioConnected(activeDevice) != true)
    ) {
        withContext(Dispatchers.IO) { ConversationResumeJob(manager)() }
    }
    RTCPMeetingsClient.logger
}
