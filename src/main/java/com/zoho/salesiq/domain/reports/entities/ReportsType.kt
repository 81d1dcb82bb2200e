/*
 * Names the three report groups, each with its string held in value.
 */
package com.zoho.salesiq.domain.reports.entities

enum class ReportsType(val value: String) {

    BrandReports(value = "brand"),
    OperatorReports(value = "operator"),
    LiveInsights(value = "live_insights"),
}
