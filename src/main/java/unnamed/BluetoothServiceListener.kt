/*
 * Forwards Bluetooth headset profile proxy callbacks to a CallBluetoothManager. It writes the
 * manager's shared bluetoothHeadset, bluetoothDevice and bluetoothState fields, then asks the
 * manager to recompute its audio devices. Callbacks for other profiles, or that arrive while the
 * manager is UNINITIALIZED, change nothing. On disconnect the order is fixed: SCO audio stops, the
 * references are cleared, the state drops to HEADSET_UNAVAILABLE, and only then is the device
 * state updated.
 */
package unnamed

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.util.Log

/**
 * Headset profile listener; [kind] 0 serves a [CallBluetoothManager]; no other
 * kind is handled.
 */
class BluetoothServiceListener(val owner: Any, val kind: Int) : BluetoothProfile.ServiceListener {

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if owner is not a CallBluetoothManager.
                val manager = owner as CallBluetoothManager
                if (profile != BluetoothProfile.HEADSET || manager.bluetoothState == BluetoothState.UNINITIALIZED) {
                    return
                }
                Log.d("AppRTCBluetoothManager", "BluetoothServiceListener.onServiceConnected: BT state=" + manager.bluetoothState)
                // A null proxy is stored as null, and a proxy of any other type makes this cast
                // throw.
                manager.bluetoothHeadset = proxy as BluetoothHeadset?
                manager.updateAudioDeviceState()
                Log.d("AppRTCBluetoothManager", "onServiceConnected done: BT state=" + manager.bluetoothState)
            }
        }
    }

    override fun onServiceDisconnected(profile: Int) {
        when (kind) {
            0 -> {
                val manager = owner as CallBluetoothManager
                if (profile != BluetoothProfile.HEADSET || manager.bluetoothState == BluetoothState.UNINITIALIZED) {
                    return
                }
                Log.d("AppRTCBluetoothManager", "BluetoothServiceListener.onServiceDisconnected: BT state=" + manager.bluetoothState)
                manager.stopScoAudio()
                manager.bluetoothHeadset = null
                manager.bluetoothDevice = null
                manager.bluetoothState = BluetoothState.HEADSET_UNAVAILABLE
                manager.updateAudioDeviceState()
                Log.d("AppRTCBluetoothManager", "onServiceDisconnected done: BT state=" + manager.bluetoothState)
            }
        }
    }
}
