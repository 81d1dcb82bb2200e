/*
 * Suspend calls for clearing library data; Apptics.setResetOnDCSwitch runs resetIfDCSwitched on
 * the IO dispatcher.
 */
package com.zoho.apptics.core

interface ResetApptics {
    suspend fun clearAllPref()

    suspend fun reset()

    suspend fun resetAll()

    suspend fun resetIfDCSwitched()
}
