/*
 * Runs one sync pass as a suspend call and reports a Boolean result.
 */
package com.zoho.apptics.core.sync

internal interface SyncManager {
    suspend fun doSync(): Boolean
}
