/*
 * Treats any volume change broadcast as a request to silence the ringing sound and vibration,
 * logging each received action first.
 */
package com.zoho.zsiqavlibrary.av.domain.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioManager
import com.zoho.zsiqavlibrary.common.AVLogger
import org.koin.java.KoinJavaComponent

internal class VolumeButtonReceiver : BroadcastReceiver() {

    private val audioManager: AudioManager by KoinJavaComponent.inject<AudioManager>(AudioManager::class.java)
    override fun onReceive(context: Context, intent: Intent) {
        AVLogger.logDebug("onReceive", "VolumeButtonReceiver: ${intent.action}")
        // The raw action string is compared with the literal first, so a null action simply fails
        // the comparison.
        if ("android.media.VOLUME_CHANGED_ACTION" == intent.action) {
            audioManager.stopSoundAndVibration()
        }
    }

}
