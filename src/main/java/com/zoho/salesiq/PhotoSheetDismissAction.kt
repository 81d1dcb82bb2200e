/*
 * Dismisses the edit-photo bottom sheet, allowing state loss, from a suspend call.
 */
package com.zoho.salesiq

class PhotoSheetDismissAction(
    private val sheet: EditOperatorProfileFragment.EditPhotoBottomSheet,
) {
    suspend fun run() {
        sheet.dismissAllowingStateLoss()
    }
}
