/*
 * Renders one row of a lazy operator list: it takes the OperatorsData at the index, turns its
 * status into a Compose Color, and hands the fields plus a remembered click handler to the sheet's
 * OperatorsItem.
 */
package com.zoho.salesiq.presentation.reassignChat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.zoho.salesiq.domain.transferChat.entitites.OperatorsData
import unnamed.AppUtils
import unnamed.OperatorClickHandler

class OperatorItemRenderer(
    private val items: List<OperatorsData>,
    private val sheet: ReassignChatBottomSheet,
    private val onClick: Function2<*, *, *>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index outside the list throws before anything is drawn.
        val operatorsData = items[index]
        val name = operatorsData.name
        val mail = operatorsData.mailId
        val status = operatorsData.status
        val imageKey = operatorsData.imageKey
        val nameFirsLetter = operatorsData.nameFirsLetter
        val changeMsg = operatorsData.customStatus
        // Remembered per onClick and item, so recomposition keeps the same handler instance until
        // either changes.
        val onReAsgnOperatorItemClick = remember(onClick, operatorsData) {
            OperatorClickHandler(onClick, operatorsData, 2)
        }
        val statusColor = Color(AppUtils.getStatusColor(status))
        sheet.OperatorsItem(
            name,
            mail,
            statusColor,
            imageKey,
            nameFirsLetter,
            changeMsg,
            onReAsgnOperatorItemClick
        )
    }
}
