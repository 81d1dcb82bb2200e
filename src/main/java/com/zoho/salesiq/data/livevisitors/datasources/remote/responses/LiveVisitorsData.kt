/*
 * Gson fills this holder with the raw visitors array and the next-fetch time string from a
 * live-visitors response.
 */
package com.zoho.salesiq.data.livevisitors.datasources.remote.responses

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class LiveVisitorsData(
    @SerializedName("visitors") val visitors: JsonArray,
    @SerializedName("next_fetch_time") val nextFetchTime: String
)
