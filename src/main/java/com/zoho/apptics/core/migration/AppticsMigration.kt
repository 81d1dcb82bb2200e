package com.zoho.apptics.core.migration

/**
 * Reads the ids and consent kept by the legacy analytics database, then deletes it.
 */
internal interface AppticsMigration {
    suspend fun delete()

    suspend fun getCurrentUuidVsDeviceIdPair(): Pair<String, String>?

    suspend fun getUserIdAndTrackingState(): Triple<String?, String?, Int>?
}
