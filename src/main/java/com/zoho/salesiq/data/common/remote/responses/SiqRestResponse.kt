package com.zoho.salesiq.data.common.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Nullable fields let a missing key be told apart from false or empty.
 */
data class SiqRestResponse<DataType>(
    @JsonKey("url") var url: String,
    @JsonKey("object") var responseObject: String,
    @JsonKey("data") var data: DataType?,
    @JsonKey("more_data_available") var moreDataAvailable: Boolean?,
    @JsonKey("sync_time") val syncTime: String?,
    @JsonKey("CRC") val crc: String?
)
