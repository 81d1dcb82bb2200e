/*
 * Declares how module update data is fetched and delivered: one suspend call fetches and
 * dispatches results to observable JSON streams, while another returns a single module's JSON
 * directly, or null.
 */
package com.zoho.apptics.core.moduleupdates

import androidx.lifecycle.LiveData
import com.zoho.apptics.core.AppticsModule
import org.json.JSONObject
import kotlinx.coroutines.flow.SharedFlow

internal interface AppticsModuleUpdates {
    val appUpdatesResponse: LiveData<JSONObject?>
    val crossPromoResponse: LiveData<JSONObject?>
    val remoteConfigResponse: LiveData<JSONObject?>
    val rateUsResponse: SharedFlow<JSONObject?>

    suspend fun fetchAndDispatchUpdates(isForced: Boolean = false)
    suspend fun fetchUpdatesForModule(module: AppticsModule.Modules): JSONObject?
}
