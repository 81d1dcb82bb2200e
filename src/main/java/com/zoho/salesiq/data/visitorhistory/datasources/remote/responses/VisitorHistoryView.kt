package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Criteria nest two levels: each AndCriteria holds a list of OrCriteria, and each of those names a
 * field, a comparator and its values.
 */
data class VisitorHistoryView(
        @JsonKey("and_criteria") val andCriteria: List<AndCriteria>,
        @JsonKey("system") val system: Boolean,
        @JsonKey("favourited") val favourited: Boolean,
        @JsonKey("name") val name: String,
        @JsonKey("sort_by") val sortBy: String,
        @JsonKey("id") val id: Long
) {
    data class OrCriteria(
            @JsonKey("comparator") val comparator: String,
            @JsonKey("values") val values: List<String>,
            @JsonKey("field_name") val fieldName: String
    )

    data class AndCriteria(
            @JsonKey("or_criteria") val orCriteria: List<OrCriteria>
    )
}
