/*
 * Lets the filter sheet be dismissed only while it is not showing its empty state.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet

internal suspend fun setDismissibleFromEmptyAlt(sheet: GenericFilterBottomSheet, isEmptyState: Boolean) {
    sheet.setDismissible(!isEmptyState)
}
