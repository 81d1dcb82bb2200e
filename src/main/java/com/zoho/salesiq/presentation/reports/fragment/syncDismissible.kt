/*
 * Makes the filter sheet dismissible only while it is not in its empty state.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet

internal fun syncDismissible(sheet: GenericFilterBottomSheet, isEmptyState: Boolean) { sheet.setDismissible(!isEmptyState) }
