package unnamed

/**
 * Speaker audio route.
 * @param bluetoothDeviceName - The name of the bluetooth device.
 * @param bluetoothConnected - Whether a bluetooth device is connected.
 * @param wiredHeadsetConnected - Whether a wired headset is connected.
 */

data class SpeakerState(
    @JvmField val bluetoothDeviceName: String = "Bluetooth Device",
    @JvmField val bluetoothConnected: Boolean = false,
    @JvmField val wiredHeadsetConnected: Boolean = false,
) : AudioRoute(bluetoothConnected, wiredHeadsetConnected) {
    /**
     * This replaces the data class default so the text starts with SPEAKER. New properties must be
     * added here by hand.
     */
    override fun toString(): String =
        "SPEAKER(bluetoothDeviceName=$bluetoothDeviceName, bluetoothConnected=$bluetoothConnected, " +
            "wiredHeadsetConnected=$wiredHeadsetConnected)"
}
