/*
 * Listens for Bluetooth headset connection and audio broadcasts, and for wired headset plug
 * events, and turns each one into updates on the shared BluetoothAudioRouter it was given. Both
 * Bluetooth branches follow the same path. They read the device and the new and previous states,
 * drop transitional states, and decide whether the headset connected or just disconnected. If
 * another headset is still connected, the event is treated as a connection to that headset
 * instead. A connection marks the mic active, reports through the router's callback and restarts a
 * background headset check on the router's scope, while a disconnection clears the mic flag and
 * marks the router for reconnect.
 */
package com.zoho

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BluetoothAudioRouter
import unnamed.HeadsetConnectedState
import unnamed.OrientationListener
import unnamed.RTCPMeetingsClient
import unnamed.checkBluetoothHeadset
import unnamed.releaseSensorAndWakeLock
import androidx.core.content.ContextCompat

/**
 * Broadcast receiver for Bluetooth headset state changes and audio routing.
 *
 * This receiver handles:
 * - Bluetooth headset connection state changes
 * - Bluetooth audio state changes
 * - Wired headset plug/unplug events
 *
 * It manages device enumeration and triggers fallback logic when headsets disconnect.
 *
 * @param controller Reference to [BluetoothAudioRouter] for state updates
 */
class HeadsetStateReceiver(private val controller: BluetoothAudioRouter) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Handling stops before any router state changes when the router holds no headsetReceiver
        // or the intent is null.
        if (BluetoothAudioRouter.headsetReceiver == null || intent == null) return

        when (intent.action) {
            android.bluetooth.BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                // A missing device extra ends handling. Both state extras default to
                // STATE_DISCONNECTED, so an intent without them matches neither the direct connect
                // nor the disconnect pattern below.
                var device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                val previousState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED)

                // Ignore intermediate states
                if (state == BluetoothProfile.STATE_CONNECTING || state == BluetoothProfile.STATE_DISCONNECTING)
                    return

                var isConnected = false
                var isDisconnected = false

                // Only a direct CONNECTING to CONNECTED transition counts as connected on its own.
                // Any other transition asks the headset proxy, so a null proxy yields false. For
                // example, DISCONNECTED to CONNECTED still counts as connected when the proxy
                // reports STATE_CONNECTED.
                if (state == BluetoothProfile.STATE_CONNECTED &&
                    previousState == BluetoothProfile.STATE_CONNECTING) {
                    isConnected = true
                } else {
                    // Fallback detection via profile connection state
                    isConnected = BluetoothAudioRouter.headsetProxy?.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED
                }

                // BLUETOOTH_CONNECT is a runtime permission from Android 12 on
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
                    ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                    return

                // Disconnection detected
                if ((previousState == BluetoothProfile.STATE_CONNECTED ||
                            previousState == BluetoothProfile.STATE_DISCONNECTING) &&
                    state == BluetoothProfile.STATE_DISCONNECTED) {
                    // A disconnect is CONNECTED or DISCONNECTING followed by DISCONNECTED;
                    // STATE_DISCONNECTING itself was already dropped above.
                    isDisconnected = true

                    // While the proxy still lists connected devices, the router's active headset
                    // replaces the device and the event becomes a connection. If
                    // getActiveHeadsetDevice returns null, it stays a disconnection.
                    if (!isConnected) {
                        val list = BluetoothAudioRouter.headsetProxy?.connectedDevices
                        if (!list.isNullOrEmpty()) {
                            // Another headset is still connected: switch to it instead
                            controller.getActiveHeadsetDevice()?.let {
                                device = it
                                isConnected = true
                                isDisconnected = false
                            }
                        }
                    }
                }

                RTCPMeetingsClient.logger

                // A connection marks the mic active and records the device name, falling back to a
                // fixed label when the name is null.
                if (isConnected) {
                    controller.isMicActive = true
                    controller.deviceName = device.name ?: "Bluetooth Device"

                    // The callback gets shouldReconnect before it is cleared, so it passes true
                    // once after a recorded disconnect. For example, a disconnect sets the flag,
                    // the next connect passes (true, true), and a further connect passes (true,
                    // false).
                    BluetoothAudioRouter.onDisconnectedCallback(true, controller.shouldReconnect)
                    if (controller.shouldReconnect) controller.shouldReconnect = false
                    // The job from an earlier event is cancelled before a new
                    // checkBluetoothHeadset job replaces it on the IO dispatcher.
                    controller.callbackHandler?.cancel()

                    controller.callbackHandler = controller.scope.launch(Dispatchers.IO) {
                        checkBluetoothHeadset(controller)
                    }

                } else if (isDisconnected) {
                    // A disconnection clears the mic flag and sets shouldReconnect, so the next
                    // connection reports true as its second argument.
                    controller.isMicActive = false
                    controller.shouldReconnect = true
                    controller.deviceName = device.name ?: "Bluetooth Device"

                    BluetoothAudioRouter.onDisconnectedCallback(false, true)
                }
            }

            // Applies the same decision flow to the headset audio link: AUDIO_CONNECTING is
            // dropped, AUDIO_CONNECTING to AUDIO_CONNECTED counts as connected, and otherwise the
            // proxy's profile state decides.
            android.bluetooth.BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                var device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED)
                val previousState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED)

                if (state == BluetoothHeadset.STATE_AUDIO_CONNECTING) return

                var isConnected = false
                var isDisconnected = false

                // The fallback checks the profile connection, not the audio state. So audio going
                // from CONNECTED to DISCONNECTED on a device that stays profile-connected sets
                // isConnected true, and the connection path below runs.
                if (previousState == BluetoothHeadset.STATE_AUDIO_CONNECTING &&
                    state == BluetoothHeadset.STATE_AUDIO_CONNECTED)
                    isConnected = true
                else
                    isConnected = BluetoothAudioRouter.headsetProxy?.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
                    ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                    return

                // An audio disconnect counts only when the previous state was AUDIO_CONNECTED. It
                // tries the same switch to another connected headset as the connection branch.
                if (previousState == BluetoothHeadset.STATE_AUDIO_CONNECTED &&
                    state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                    isDisconnected = true

                    if (!isConnected) {
                        val list = BluetoothAudioRouter.headsetProxy?.connectedDevices
                        if (!list.isNullOrEmpty()) {
                            controller.getActiveHeadsetDevice()?.let {
                                device = it
                                isConnected = true
                                isDisconnected = false
                            }
                        }
                    }
                }

                RTCPMeetingsClient.logger

                if (isConnected) {
                    controller.isMicActive = true
                    controller.deviceName = device.name ?: "Bluetooth Device"
                    BluetoothAudioRouter.onDisconnectedCallback(true, controller.shouldReconnect)

                    if (controller.shouldReconnect) controller.shouldReconnect = false
                    controller.callbackHandler?.cancel()

                    controller.callbackHandler =
                        controller.scope.launch(Dispatchers.IO) {
                            checkBluetoothHeadset(controller)
                        }

                } else if (isDisconnected) {
                    controller.isMicActive = false
                    controller.shouldReconnect = true
                    controller.deviceName = device.name ?: "Bluetooth Device"

                    // shouldReconnect was just set to true, so the callback receives (false, true)
                    // here, as in the connection branch.
                    BluetoothAudioRouter.onDisconnectedCallback(false, controller.shouldReconnect)
                }
            }

            // The "state" extra is 1 for a plugged wired headset and 0 for unplugged, and a
            // missing extra reads as unplugged.
            AudioManager.ACTION_HEADSET_PLUG -> {
                val state = intent.getIntExtra("state", 0)
                if (state == 1) {
                    // Plugging in sets the speaker flag, reports true through onErrorCallback, and
                    // releases the sensor and wake lock.
                    controller.isSpeakerOn = true
                    BluetoothAudioRouter.onErrorCallback(true)
                    releaseSensorAndWakeLock()
                } else {
                    controller.isSpeakerOn = false
                    BluetoothAudioRouter.onErrorCallback(false)

                    // On unplug, a fresh OrientationListener is registered for the proximity
                    // sensor only while the state holder reports HeadsetConnectedState. A null
                    // sensorManager skips registration.
                    if (controller.stateHolder.state.value is HeadsetConnectedState) {
                        BluetoothAudioRouter.sensorListener = OrientationListener()
                        BluetoothAudioRouter.sensorManager?.registerListener(
                            BluetoothAudioRouter.sensorListener,
                            BluetoothAudioRouter.proximitySensor,
                            SensorManager.SENSOR_DELAY_NORMAL
                        )
                    }
                }
            }
        }
    }
}
