/*
 * Describes one saved visitor-history view as Gson reads it from JSON. The view's filter is an AND
 * of groups, and each group is an OR of single field conditions.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.google.gson.annotations.SerializedName

data class VisitorHistoryView(
        @SerializedName("and_criteria") val andCriteria: List<AndCriteria>,
        @SerializedName("system") val system: Boolean,
        @SerializedName("favourited") val favourited: Boolean,
        @SerializedName("name") val name: String,
        @SerializedName("sort_by") val sortBy: String,
        @SerializedName("id") val id: Long
) {
    /**
     * One condition compares the field named by fieldName against values using comparator, and
     * every value is kept as a string.
     */
    data class OrCriteria(
            @SerializedName("comparator") val comparator: String,
            @SerializedName("values") val values: List<String>,
            @SerializedName("field_name") val fieldName: String
    )

    data class AndCriteria(
            @SerializedName("or_criteria") val orCriteria: List<OrCriteria>
    )
}
