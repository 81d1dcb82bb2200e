/*
 * Wraps a list of engagement items, each carrying an operator's name.
 */
package com.zoho.salesiq.domain.reports.entities

data class OperatorEngagement(val data: List<OperatorEngagementItem>)
