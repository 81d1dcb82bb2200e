/*
 * Renders one operator row of a lazy list. It derives a status color and a remembered click
 * action, then passes them with the operator's fields to the sheet's OperatorsItem.
 */
package com.zoho.salesiq.presentation.transferChat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zoho.salesiq.domain.transferChat.entitites.OperatorsData
import unnamed.colorOf
import unnamed.getStatusColorRes

internal class OperatorItemsContent(
    private val items: List<OperatorsData>,
    private val sheet: TransferChatBottomSheet,
    private val onClick: (Long, String) -> Unit
) {
    @Composable
    fun Item(lazyItemScope: LazyItemScope, index: Int) {
        val data = items[index]
        val dataName = data.name
        val dataMailId = data.mailId
        val status = data.status
        // The status is first mapped to a color resource, and that resource is then resolved to a
        // color.
        val dataColor = colorOf(
            getStatusColorRes(status)
        )
        // Remembered on the callback and the operator, so a new action is built only when either
        // of them changes.
        val onClick = remember(
            onClick,
            data,
        ) {
            OperatorClickAction(
                onClick,
                data,
            )
        }

        sheet.OperatorsItem(
            dataName,
            dataMailId,
            dataColor,
            data.imageKey,
            data.nameFirsLetter,
            data.customStatus,
            onClick
        )
    }
}
