package com.zoho.zsiqavlibrary.ktx

import android.Manifest
import android.os.Build
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
`PermissionExtension` object is an extension of `KoinComponent` and is responsible for
providing the permissions needed for a call based on the state of Bluetooth connectivity.
 */
object PermissionExtension : KoinComponent {

    private val audioManager: AudioManager by inject()

    private fun isBluetoothOn(): Boolean = audioManager.isBluetoothOn()

    val callPermissionList: Array<String>
        get() {
            // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so older devices
            // never ask for it. The getter recomputes on each read and follows the current
            // Bluetooth state.
            return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isBluetoothOn()) {
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                // Microphone access is required in every case, so RECORD_AUDIO is always in the
                // list.
                arrayOf(
                    Manifest.permission.RECORD_AUDIO
                )
            }

        }
}
