package com.zoho.apptics.core.moduleupdates

import androidx.lifecycle.b
import com.zoho.apptics.core.AppticsModule
import org.json.JSONObject
import unnamed.RateUsConfiguration

/**
 * Holds the latest response per module and the suspend calls that fetch them.
 */
internal interface AppticsModuleUpdates {
    val appUpdatesResponse: b
    val crossPromoResponse: b
    val remoteConfigResponse: b
    val rateUsResponse: RateUsConfiguration

    suspend fun fetchAndDispatchUpdates(isForced: Boolean = false)
    /**
     * Returns the raw JSON fetched for one module.
     */
    suspend fun fetchUpdatesForModule(module: AppticsModule.Modules): JSONObject
}
