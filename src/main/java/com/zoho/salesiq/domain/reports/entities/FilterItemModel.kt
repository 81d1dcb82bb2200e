/*
 * A filter entry needing an id, a name and an icon kind; the other four fields default to null.
 */
package com.zoho.salesiq.domain.reports.entities

data class FilterItemModel(
    val id: String,
    val displayName: String,
    val subText: String? = null,
    val iconType: FilterIconType,
    val imageKey: String? = null,
    val statusColorInt: Int? = null,
    val customStatus: String? = null
)
