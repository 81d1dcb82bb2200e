/*
 * Stops the call's sound and vibration when the screen turns off, and logs every action received;
 * any other action is only logged.
 */
package com.zoho.zsiqavlibrary.av.domain.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioManager
import com.zoho.zsiqavlibrary.common.AVLogger
import org.koin.java.KoinJavaComponent

internal class ScreenLockReceiver : BroadcastReceiver() {

    /**
     * Resolved from Koin on first use rather than when the receiver is created.
     */
    private val audioManager: AudioManager by KoinJavaComponent.inject<AudioManager>(AudioManager::class.java)
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        AVLogger.logDebug("onReceive", "ScreenLockReceiver: $action")
        when (action) {
            // Screen-on or other actions fall through the when with no effect.
            Intent.ACTION_SCREEN_OFF -> audioManager.stopSoundAndVibration()
        }
    }
}
