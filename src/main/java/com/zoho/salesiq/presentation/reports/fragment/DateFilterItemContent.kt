/*
 * Draws one row of the date filter list. The radio button is checked when the item's id matches
 * the sheet's selected id. A custom-range item shows the sheet's chosen from/to range once both
 * values are nonzero, and the generic custom-range label otherwise. Both the row click and the
 * radio click run select actions built from the same item, fragment, dismiss callback and state
 * holders.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import unnamed.AppThemeScaffold
import unnamed.BooleanHashUtils
import unnamed.CoercionUtils
import unnamed.ComposeUtils
import unnamed.CommonHelpers
import unnamed.Diagnostics
import unnamed.ObjectHolder
import unnamed.RadioItem
import unnamed.SizeClass
import unnamed.TextRole
import unnamed.TextStyleDefaults
import unnamed.ika
import unnamed.vcc

/**
 * Renders one date filter option as a clickable row with a radio button and its label.
 */
class DateFilterItemContent(
    private val items: List<RadioItem>,
    private val fragment: ReportFragment,
    private val customFromTimestamp: ika,
    private val customToTimestamp: ika,
    private val dismiss: () -> Unit,
    private val sheetSelectedDateId: ika,
    private val sheetCustomFrom: ika,
    private val sheetCustomTo: ika,
    private val selectedDateId: ika,
    private val showCustomRange: ika
) {

    /**
     * Called once per list index, so the index must lie within items or the lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val selected = item.id == ReportFragment.readSheetSelectedDateId(sheetSelectedDateId)
        val labelToShow = when {
            // Both bounds must be nonzero: from 5 with to 0 skips this branch and shows the
            // generic custom-range label.
            item.customRange && ReportFragment.readSheetCustomFrom(sheetCustomFrom) != 0L && 
            ReportFragment.readSheetCustomTo(sheetCustomTo) != 0L -> {
                // The view model formats the two stored bounds into the label text.
                fragment.viewModel.getFormattedCustomRangeLabel(
                    ReportFragment.readSheetCustomFrom(sheetCustomFrom), 
                    ReportFragment.readSheetCustomTo(sheetCustomTo)
                )
            }
            // Any other item shows its own label unchanged.
            item.customRange -> CoercionUtils.stringResource(
                ReportViewModel.DateFilter.CUSTOM_RANGE.labelRes
            )
            else -> item.label
        }
        
        val rowModifier = d.e(Modifier, 1.0f)
        // The holders sheetSelectedDateId, selectedDateId and showCustomRange are passed in but
        // are not remember keys, so the cached action keeps the holders it was first built with
        // until the item, timestamps, fragment or dismiss changes.
        val onSelect = remember(item, customFromTimestamp, customToTimestamp, fragment, dismiss) {
            DateFilterSelectAction(
                item,
                fragment,
                dismiss,
                sheetSelectedDateId,
                selectedDateId,
                showCustomRange,
                customFromTimestamp,
                customToTimestamp
            )
        }
        
        val theme = AppThemeScaffold.current()
        
        Row(
            modifier = rowModifier.clickable(onClick = onSelect),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button gets its own remembered action with the same arguments and keys, so
            // tapping the button works like tapping the row.
            val radioOnSelect = remember(item, customFromTimestamp, customToTimestamp, fragment, dismiss) {
                DateFilterRadioSelectAction(
                    item,
                    fragment,
                    dismiss,
                    sheetSelectedDateId,
                    selectedDateId,
                    showCustomRange,
                    customFromTimestamp,
                    customToTimestamp
                )
            }
            
            // Checked state comes from selected, and the colors come from the current app theme.
            vcc.a(
                selected = selected,
                onClick = radioOnSelect,
                colors = BooleanHashUtils.rememberContentColors(
                    theme.colors,
                    theme.typography.primary
                )
            )
            
            val textStyle = ObjectHolder(
                TextRole.BODY,
                SizeClass.LARGE
            )
            
            if (!(1.0f > 0.0)) {
                Diagnostics.invalidArgument("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill lets the label take the row width left after the radio button.
            val modifier = CommonHelpers.weightModifier(1.0f, true, Modifier)
            val textColor = theme.typography.body
            val overflow = TextStyleDefaults.ellipsis
            
            // With one line and ellipsis overflow, a long range label is cut off with an ellipsis
            // instead of wrapping.
            ComposeUtils.StyledText(
                text = labelToShow,
                modifier = modifier,
                color = textColor,
                overflow = overflow,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}
