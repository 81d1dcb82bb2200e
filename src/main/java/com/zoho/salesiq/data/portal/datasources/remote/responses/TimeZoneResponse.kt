/*
 * Decodes a time zone reply into two mutable strings and reports its validity through the BaseData
 * override.
 */
package com.zoho.salesiq.data.portal.datasources.remote.responses

import com.zoho.salesiq.data.common.remote.responses.BaseData
import com.google.gson.annotations.SerializedName

data class TimeZoneResponse(
    @field:SerializedName("timezoneid") var timeZoneId: String,
    @field:SerializedName("status") var status: String,
) : BaseData() {

    /**
     * Valid only when status equals exactly "success"; any other text, including different casing,
     * is invalid.
     */
    override fun isValid() = status == "success"
}
