/*
 * Groups three integer values describing one drawer status row.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

internal data class DrawerStatusRowItem(val label: Int, val wmsStatus: Int, val position: Int) {
}
