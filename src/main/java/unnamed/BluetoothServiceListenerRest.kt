/*
 * Handles the headset profile proxy for an AudioDeviceManager owner. On connect it stores the
 * proxy and, on Android 12 and later, checks the Bluetooth-connect permission. If any headset
 * device is connected, it marks the manager connected, reports the state and restarts the
 * manager's device-connected job. On disconnect it clears the proxy and reports a drop. The
 * manager's wasBluetoothDisconnected flag carries a drop over to the next connect.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch

// The kind of the merged listener BluetoothServiceListener that no file of the start set builds:
// the meetings client's headset listener for its AudioDeviceManager (any kind but 0). Kind 0, the
// call's CallBluetoothManager, stays in BluetoothServiceListener.
class BluetoothServiceListenerRest(val owner: Any, val kind: Int) : BluetoothProfile.ServiceListener {

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        // The when has only an else branch, so every kind takes the same path and kind changes
        // nothing here.
        when (kind) {
            else -> {
                // Proxies for other profiles are ignored, and nothing is stored for them.
                if (profile != BluetoothProfile.HEADSET) {
                    return
                }
                // The proxy goes into a field reached through the class rather than the instance.
                // It is stored before the permission check, so it stays set even if that check
                // returns early.
                AudioDeviceManager.bluetoothHeadset = proxy as BluetoothHeadset
                // SDK above 30 is Android 12 and later, where reading connected devices needs
                // BLUETOOTH_CONNECT granted at runtime.
                if (Build.VERSION.SDK_INT > 30) {
                    val context = AppEnvironmentManager.applicationContext
                        ?: throw MeetingsClientException("Context not found! Please set the application context by invoking AppEnvironmentManager.setApplicationContext before initializing RTCPMeetingsClient.")
                    // 0 is PackageManager.PERMISSION_GRANTED. Without the grant, the manager's
                    // connected state is left as it was.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                        return
                    }
                }
                val connectedDevices = AudioDeviceManager.bluetoothHeadset?.connectedDevices
                MeetingsClient.logger
                if (connectedDevices != null) {
                    val manager = owner as AudioDeviceManager
                    val device: BluetoothDevice? = AudioDeviceManager.getConnectedBluetoothDevice(manager)
                    MeetingsClient.logger
                    // An empty device list leaves the manager untouched; only a non-empty list
                    // marks it connected.
                    if (connectedDevices.isNotEmpty()) {
                        manager.isBluetoothConnected = true
                        // A device without a name, or no device found, falls back to the generic
                        // label.
                        manager.bluetoothDeviceName = device?.name ?: "Bluetooth Device"
                        // The drop flag is passed before it is cleared, so the state listener can
                        // tell a reconnect from a first connect.
                        AudioDeviceManager.onBluetoothStateChanged(manager.isBluetoothConnected, manager.wasBluetoothDisconnected)
                        if (manager.wasBluetoothDisconnected) {
                            manager.wasBluetoothDisconnected = false
                        }
                        // The earlier job is cancelled first, so a repeated connect does not leave
                        // two device-connected jobs running.
                        manager.bluetoothJob?.cancel(null)
                        manager.bluetoothJob = manager.scope.launch(ai4.b) {
                            manager.onBluetoothDeviceConnected()
                        }
                    }
                }
            }
        }
    }

    override fun onServiceDisconnected(profile: Int) {
        when (kind) {
            else -> {
                if (profile != BluetoothProfile.HEADSET) {
                    return
                }
                val manager = owner as AudioDeviceManager
                manager.isBluetoothConnected = false
                // Set so that the next proxy connect is reported as a reconnect.
                manager.wasBluetoothDisconnected = true
                AudioDeviceManager.bluetoothHeadset = null
                manager.bluetoothDeviceName = "Bluetooth Device"
                // Reports not connected with the drop flag set, matching the fields just updated.
                AudioDeviceManager.onBluetoothStateChanged(false, true)
                MeetingsClient.logger
            }
        }
    }
}
