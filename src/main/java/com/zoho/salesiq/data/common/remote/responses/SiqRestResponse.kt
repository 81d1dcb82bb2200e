package com.zoho.salesiq.data.common.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields let a missing key be told apart from false or empty.
 */
data class SiqRestResponse<DataType>(
    @SerializedName("url") var url: String,
    @SerializedName("object") var responseObject: String,
    @SerializedName("data") var data: DataType,
    @SerializedName("more_data_available") var moreDataAvailable: Boolean?,
    @SerializedName("sync_time") val syncTime: String?,
    @SerializedName("CRC") val crc: String?
)
