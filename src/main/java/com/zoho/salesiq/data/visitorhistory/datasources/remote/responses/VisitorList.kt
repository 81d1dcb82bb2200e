package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.zoho.salesiq.data.common.remote.responses.BaseData

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every key is nullable here, so callers check isValid before reading visitors or viewId.
 */
data class VisitorList(
        @JsonKey("visitors") val visitors: ArrayList<Visitor>?,
        @JsonKey("viewname") val viewName: String?,
        @JsonKey("viewid") val viewId: Long?,
        @JsonKey("nextstartkey") val nextStartKey: String?
) : BaseData() {

    // Valid only when at least one visitor was returned together with a view id
    override fun isValid(): Boolean {
        // The local copy lets the null check smart-cast before size is read.
        val visitors = this.visitors
        return visitors != null && visitors.size > 0 && viewId != null
    }
}
