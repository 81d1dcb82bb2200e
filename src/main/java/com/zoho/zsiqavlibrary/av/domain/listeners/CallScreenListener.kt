/*
 * Callbacks for a call screen: closing it, requesting permission, entering picture-in-picture,
 * reinitiating the service (a suspend call) and receiving call state.
 */
package com.zoho.zsiqavlibrary.av.domain.listeners

import com.zoho.zsiqavlibrary.ui.main.state.CallState

interface CallScreenListener {
    fun onCloseScreen()

    fun onRequestPermission()

    fun updateCallEnd()

    fun enterPiPMode()

    fun checkAndInitRtcp()

    suspend fun reInitiateService()

    fun sendCallState(state: CallState)
}
