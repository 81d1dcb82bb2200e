/*
 * Draws one row of a single-choice list: a 48 dp clickable row with 8 dp side padding, holding a
 * radio button and a label. The row shows as selected when its item id equals sheetSelectedId.
 * Both the row click and the radio click pass the fragment, the dismiss callback and the item on
 * to selection handlers.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.ObjectHolder
import unnamed.RadioItem
import unnamed.SizeClass
import unnamed.StyledText
import unnamed.TextRole
import unnamed.appColors

class ItemRowContent(
    private val items: List<Any?>,
    private val sheetSelectedId: String?,
    private val fragment: ReportsDetailViewFragment,
    private val dismiss: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        // Every item here must be a RadioItem, or this cast throws.
        val item = items[idx] as RadioItem
        // A null sheetSelectedId matches only an item whose id is also null.
        val isSelected = (item.id == sheetSelectedId)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable { selectRow(fragment, dismiss, item) }
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the radio itself goes to selectRadio, while tapping elsewhere on the row
            // goes to selectRow.
            RadioButton(
                selected = isSelected,
                onClick = { selectRadio(fragment, dismiss, item) },
                colors = RadioButtonDefaults.colors(
                    selectedColor = appColors().accent,
                    unselectedColor = appColors().text.tertiary
                )
            )
            // weight(1f) lets the label take all the width left after the radio button.
            StyledText(
                text = item.label,
                color = appColors().text.primary,
                style = ObjectHolder(TextRole.BODY, SizeClass.LARGE),
                modifier = Modifier.weight(1f)
            )
        }
    }
}
