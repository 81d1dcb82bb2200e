package com.zoho.salesiq.data.portal.datasources.remote.responses

import com.zoho.salesiq.data.common.remote.responses.BaseData
import com.google.gson.annotations.SerializedName as JsonKey

data class TimeZoneResponse(
    @field:JsonKey("timezoneid") var timeZoneId: String,
    @field:JsonKey("status") var status: String,
) : BaseData() {

    /**
     * Exact, case-sensitive match: "SUCCESS" or a blank status counts as invalid.
     */
    override fun isValid() = status == "success"
}
