/*
 * Three icon kinds a FilterItemModel selects through its required iconType field.
 */
package com.zoho.salesiq.domain.reports.entities

enum class FilterIconType {
    AVATAR,
    BRANDS,
    DEPT
}
