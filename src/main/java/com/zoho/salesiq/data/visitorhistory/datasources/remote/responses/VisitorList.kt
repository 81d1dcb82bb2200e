package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.zoho.salesiq.data.common.remote.responses.BaseData

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every key is nullable here, so callers check isValid before reading visitors or viewId.
 */
data class VisitorList(
        @SerializedName("visitors") val visitors: ArrayList<Visitor>?,
        @SerializedName("viewname") val viewName: String?,
        @SerializedName("viewid") val viewId: Long?,
        @SerializedName("nextstartkey") val nextStartKey: String?
) : BaseData() {

    // Valid only when at least one visitor was returned together with a view id
    override fun isValid(): Boolean {
        // The local copy lets the null check smart-cast before size is read.
        val visitors = this.visitors
        return visitors != null && visitors.size > 0 && viewId != null
    }
}
