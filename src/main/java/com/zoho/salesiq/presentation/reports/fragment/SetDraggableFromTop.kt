/*
 * Sets whether the filter sheet can be dragged, from the value ReportFragment.readIsAtTop reads
 * out of the holder.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.ActivityHolder

internal suspend fun setDraggableFromTop(sheet: GenericFilterBottomSheet, isAtTopHolder: ActivityHolder) {
    sheet.setDraggable(ReportFragment.readIsAtTop(isAtTopHolder))
}
