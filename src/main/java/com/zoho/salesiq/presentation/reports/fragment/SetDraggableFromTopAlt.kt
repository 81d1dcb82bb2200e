/*
 * Sets whether the filter sheet can be dragged, from the value ReportFragment.readIsAtTopAlt reads
 * from the holder.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.ActivityHolder

internal suspend fun setDraggableFromTopAlt(sheet: GenericFilterBottomSheet, isAtTopHolder: ActivityHolder) {
    sheet.setDraggable(ReportFragment.readIsAtTopAlt(isAtTopHolder))
}
