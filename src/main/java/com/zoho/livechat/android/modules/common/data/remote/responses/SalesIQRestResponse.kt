package com.zoho.livechat.android.modules.common.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Envelope around a typed data payload, with paging hints more_data_available and sync_time.
 */
@Keep
data class SalesIQRestResponse<ResultType>(
    @JsonKey("url") var url: String,
    @JsonKey("object") var responseObject: String,
    @JsonKey("data") var data: ResultType,
    @JsonKey("more_data_available") var moreDataAvailable: Boolean = false,
    @JsonKey("sync_time") var syncTime: Long? = null
)
