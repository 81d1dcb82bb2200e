package unnamed;

/**
 * CallBluetoothManager's view of the headset and its SCO audio link.
 */
public enum BluetoothState {
    UNINITIALIZED,
    HEADSET_UNAVAILABLE,
    HEADSET_AVAILABLE,
    SCO_DISCONNECTING,
    SCO_CONNECTING,
    SCO_CONNECTED
}
