/*
 * Passes the present isAtTop value to setDraggable; the sheet is not updated until this runs
 * again.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet

import unnamed.qje

internal fun syncDraggableNested(sheet: GenericFilterBottomSheet, isAtTop: qje<Boolean>) { sheet.setDraggable(isAtTop.value) }
