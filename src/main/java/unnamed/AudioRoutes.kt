package unnamed

/**
 * No audio route selected.
 * @param bluetoothDeviceName - The name of the bluetooth device.
 * @param bluetoothConnected - Whether a bluetooth device is connected.
 * @param wiredHeadsetConnected - Whether a wired headset is connected.
 */
data class NoRoute(
    @JvmField val bluetoothDeviceName: String = "Bluetooth Device",
    @JvmField val bluetoothConnected: Boolean = false,
    @JvmField val wiredHeadsetConnected: Boolean = false,
) : AudioRoute(bluetoothConnected, wiredHeadsetConnected)

/**
 * Earpiece (or wired headset) audio route.
 */
data class HeadsetConnectedState(
    @JvmField val bluetoothDeviceName: String = "Bluetooth Device",
    @JvmField val bluetoothConnected: Boolean = false,
    @JvmField val wiredHeadsetConnected: Boolean = false,
) : AudioRoute(bluetoothConnected, wiredHeadsetConnected)

/**
 * Bluetooth headset audio route.
 * @param deviceName - The name of the bluetooth device.
 */
data class BluetoothRoute(
    @JvmField val deviceName: String = "Bluetooth Device",
    @JvmField val wiredHeadsetConnected: Boolean = false,
) : AudioRoute(true, wiredHeadsetConnected)
