/*
 * Generic REST envelope read by Gson: the payload sits under "data", next to the request url, the
 * object type, an optional more-data flag and a sync time.
 */
package com.zoho.livechat.android.modules.common.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SalesIQRestResponse<ResultType>(
    @SerializedName("url") var url: String,
    @SerializedName("object") var responseObject: String,
    @SerializedName("data") var data: ResultType,
    @SerializedName("more_data_available") var moreDataAvailable: Boolean = false,
    @SerializedName("sync_time") var syncTime: Long? = null
)
