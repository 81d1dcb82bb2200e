/*
 * Pairs a history view's id and name with whether it is selected.
 */
package com.zoho.salesiq.domain.visitorhistory.entities

data class VisitorHistoryView(val viewId: Long, val viewName: String, val isSelected: Boolean)
