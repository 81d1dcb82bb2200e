/*
 * Handles a broadcast carrying an "av_action" extra. Ringing sound and vibration stop first, then
 * the end action reports call end and the reject action reports rejection, and each of these two
 * then closes the call screen.
 */
package com.zoho.zsiqavlibrary.av.domain.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioManager
import org.koin.java.KoinJavaComponent

internal class EndCallActionReceiver : BroadcastReceiver() {

    /**
     * Both dependencies come lazily from Koin, so they are only resolved when a matching broadcast
     * first uses them.
     */
    private val callActionRepository: CallActionRepository by KoinJavaComponent.inject<CallActionRepository>(CallActionRepository::class.java)
    private val audioManager: AudioManager by KoinJavaComponent.inject<AudioManager>(AudioManager::class.java)
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or missing extra skips everything, sound included; an unrecognised value
        // only stops sound and vibration.
        intent?.getStringExtra("av_action")?.let { callAction ->
            audioManager.stopSoundAndVibration()
            if (callAction == "av_end_action") {
                callActionRepository.onCallEnd()
                callActionRepository.closeCallScreen()
            } else if (callAction == "av_reject_action") {
                callActionRepository.onReject()
                callActionRepository.closeCallScreen()
            }
        }
    }

}
