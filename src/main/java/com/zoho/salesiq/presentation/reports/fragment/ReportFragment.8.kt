package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.c
import androidx.compose.foundation.layout.d
import androidx.fragment.app.w
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.ui.Alignment
import unnamed.AppTheme
import androidx.compose.foundation.layout.Arrangement
import unnamed.ClipModifiers
import unnamed.ColorUtils
import unnamed.ColumnLayout
import androidx.compose.foundation.layout.ColumnScope
import unnamed.ComposableLambda2
import unnamed.ComposeNode
import unnamed.ComposeNodeHelper
import unnamed.ComposedModifiers
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.CompositeKeys
import unnamed.DatePickerConfirmAction
import unnamed.DatePickerDismissAction
import unnamed.DateRangePickers
import unnamed.Dividers
import androidx.compose.ui.unit.Dp
import unnamed.EffectHelpers
import unnamed.FontWeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import unnamed.LazyLists
import unnamed.Modifier2
import androidx.compose.runtime.MutableState
import unnamed.NodeUpdater
import unnamed.RadioItem
import unnamed.ReportFilterField
import unnamed.RoundedCornerShapes
import unnamed.RowLayout
import unnamed.Shapes
import unnamed.SheetHeaders
import unnamed.SizeClass
import unnamed.SnapshotStates
import unnamed.SpacerUtils
import androidx.compose.runtime.State
import unnamed.StringResources
import unnamed.TextComponents
import unnamed.TextRole
import unnamed.TextSearch
import unnamed.TextStyleSpec

@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {

    companion object {

        /**
         * Bottom bar of the multi-select filter sheet: divider, selected count and the apply button,
         * which is enabled only when the selection differs from [originalSelection].
         */
        private fun filterBottomBar(
            sheet: GenericFilterBottomSheet,
            originalSelection: Set<*>,
            fragment: ReportFragment,
            field: ReportFilterField,
            scope: ColumnScope,
            composer: Composer,
            changed: Int
        ): Unit {
            // When the change bits show no relevant change and the composer allows skipping, the
            // whole body is skipped via skipToGroupEnd.
            val shouldRun = (changed and 0x11) != 16
            val forceFlag = changed and 1
            val u = composer as ComposerImpl
            if (u.shouldExecute(forceFlag, shouldRun)) {
                // Collected as state so the count and the apply button recompose as the selection
                // changes. The comparison uses Set equality, so {"a","b"} and {"b","a"} count as
                // unchanged and keep the button disabled.
                val selectionState = SnapshotStates.collectAsState(sheet.selectedKeys, u)
                val isUnchanged = selectedKeys(selectionState) == originalSelection
                val isEnabled = !isUnchanged
                Dividers.HorizontalDivider(AppTheme.colors(u).surface.divider, null, 0.0f, 0.0f, u, 0, 13)
                val modifierCompanion = Modifier2.Companion
                val fullWidth = d.e(modifierCompanion, 1.0f)
                // Remembered once with no keys because the lambda captures nothing, so the same
                // instance is reused across recompositions.
                var noOpClick = u.rememberedValue()
                val composerCompanion = Composer.Companion
                if (noOpClick == composerCompanion.empty) {
                    noOpClick = { ignoreClick() }
                    u.updateRememberedValue(noOpClick)
                }
                val clickableRow = c.c(6, fullWidth, null, noOpClick as () -> Unit, false)
                val dpCompanion = Dp.Companion
                val rowModifier = androidx.compose.foundation.layout.a.o(clickableRow, 16f, 0.0f, 2)
                val spaceBetween = Arrangement.spaceBetween
                val alignmentCompanion = Alignment.Companion
                val rowPolicy = RowLayout.rowMeasurePolicy(spaceBetween, alignmentCompanion.centerVertically, u, 54)
                val rowKeyHash = u.compoundKeyHash
                val rowLocals = u.currentLocalMap()
                val rowMaterialized = ComposedModifiers.materialize(u, rowModifier)
                val nodeCompanion = ComposeNode.Companion
                val rowFactory = nodeCompanion.constructor
                u.startReusableNode()
                // A node is created on the first composition and reused on later ones.
                if (u.inserting) {
                    u.createNode(rowFactory)
                } else {
                    u.useNode()
                }
                val setRowKeyHash = ComposeNodeHelper.applyRowPolicy(nodeCompanion, u, rowPolicy, u, rowLocals)
                // The key hash is written only when inserting or when it differs from the
                // remembered one.
                if (u.inserting || u.rememberedValue() != rowKeyHash) {
                    CompositeKeys.updateKeyHash(rowKeyHash, u, rowKeyHash, setRowKeyHash)
                }
                NodeUpdater.set(u, rowMaterialized, nodeCompanion.setModifier)
                val columnModifier = androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, 11f, 1)
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, alignmentCompanion.start, u, 0)
                val columnKeyHash = u.compoundKeyHash
                val columnLocals = u.currentLocalMap()
                val columnMaterialized = ComposedModifiers.materialize(u, columnModifier)
                val columnFactory = nodeCompanion.constructor
                u.startReusableNode()
                if (u.inserting) {
                    u.createNode(columnFactory)
                } else {
                    u.useNode()
                }
                val setColumnKeyHash = ComposeNodeHelper.applyColumnPolicy(nodeCompanion, u, columnPolicy, u, columnLocals)
                if (u.inserting || u.rememberedValue() != columnKeyHash) {
                    CompositeKeys.updateKeyHash(columnKeyHash, u, columnKeyHash, setColumnKeyHash)
                }
                NodeUpdater.set(u, columnMaterialized, nodeCompanion.setModifier)
                // Both branches open a replace group so the single end call below always closes
                // exactly one group. The count and its label appear only when at least one key is
                // selected.
                if (!selectedKeys(selectionState).isEmpty()) {
                    u.startReplaceGroup(-1378231902)
                    val count = selectedKeys(selectionState).size.toString()
                    val bold = FontWeight.Companion.bold
                    TextComponents.AppText(count, null, AppTheme.colors(u).text.primary, null, null, bold, null, null, null, null, null, 0, false, 0, null, null,
                            TextStyleSpec(TextRole.TITLE, SizeClass.MEDIUM), u, 196608, 0, 65498)
                    TextComponents.Spacer(u, d.f(modifierCompanion, 2f))
                    TextComponents.AppText(StringResources.stringResource(u, 2132085068), null, AppTheme.colors(u).text.secondary, null, null, null, null, null, null, null, null, 0,
                            false, 0, null, null, TextStyleSpec(TextRole.BODY, SizeClass.SMALL), u, 0, 0, 65530)
                } else {
                    u.startReplaceGroup(-1447053669)
                }
                // Closes the replace group. The next call closes the column node.
                u.end(false)
                u.end(true)
                val applyLabel = StringResources.stringResource(u, 2132085238)
                val applyStyle = TextStyleSpec(TextRole.LABEL, SizeClass.LARGE)
                val labelColor: Long
                // When the selection is unchanged, the label and background use the neutral color
                // at alpha 0.38 and 0.12 to look disabled, matching the disabled click.
                if (!isUnchanged) {
                    u.startReplaceGroup(1917960227)
                    labelColor = AppTheme.colors(u).text.onAccent
                    u.end(false)
                } else {
                    u.startReplaceGroup(1918131099)
                    labelColor = ColorUtils.withAlpha(AppTheme.colors(u).neutral.base, 0.38f, 0.0f, 0.0f, 0.0f, 14)
                    u.end(false)
                }
                val clipped = ClipModifiers.clip(androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, 12f, 1), RoundedCornerShapes.percent(50))
                val backgroundColor: Long
                if (!isUnchanged) {
                    u.startReplaceGroup(1918834551)
                    backgroundColor = AppTheme.colors(u).accent
                    u.end(false)
                } else {
                    u.startReplaceGroup(1919017947)
                    backgroundColor = ColorUtils.withAlpha(AppTheme.colors(u).neutral.base, 0.12f, 0.0f, 0.0f, 0.0f, 14)
                    u.end(false)
                }
                val background = androidx.compose.foundation.a.b(clipped, backgroundColor, Shapes.rectangle)
                // Combined with a non-short-circuit `or` so every changed check runs on each pass
                // and records its argument. With `||`, a true first check would skip the later
                // ones, and their stored values would go stale.
                val inputsChanged = u.changedInstance(fragment) or u.changedInt(field.ordinal) or u.changed(selectionState) or u.changedInstance(sheet)
                var applyClick = u.rememberedValue()
                if (inputsChanged || applyClick == composerCompanion.empty) {
                    // Captures the State holder rather than its current value, so a click applies
                    // whatever selection exists at click time.
                    val action = { applySelectionAndDismiss(fragment, field, sheet, selectionState) }
                    u.updateRememberedValue(action)
                    applyClick = action
                }
                TextComponents.AppText(applyLabel, androidx.compose.foundation.layout.a.n(c.c(6, background, null, applyClick as () -> Unit, isEnabled), 24f, 10f), labelColor, null,
                        null, null, null, null, null, null, null, 0, false, 1, null, null, applyStyle, u, 0, 3072, 57336)
                // Closes the row node opened before the column. Start and end calls must stay
                // balanced or later groups misalign.
                u.end(true)
                Dividers.HorizontalDivider(AppTheme.colors(u).surface.divider, null, 0.0f, 0.0f, u, 0, 13)
            } else {
                u.skipToGroupEnd()
            }
            return Unit
        }

        /**
         * Throws ClassCastException if the state holds anything other than a LinkedHashSet of
         * strings.
         */
        @Suppress("UNCHECKED_CAST")
        private fun selectedKeys(state: State<*>): LinkedHashSet<String> {
            return state.value as LinkedHashSet<String>
        }

        private fun ignoreClick(): Unit {
            return Unit
        }

        private fun applySelectionAndDismiss(fragment: ReportFragment,
                field: ReportFilterField, sheet: GenericFilterBottomSheet, selectionState: State<*>): Unit {
            // The selection is handed to the view model before the sheet is dismissed.
            fragment.viewModel
                    .applyMultiFilter(field,
                    selectedKeys(selectionState))
            sheet.dismiss()
            return Unit
        }

        private fun showDateFilterContent(options: List<*>,
                fragment: ReportFragment, customFromState: MutableState<Long>, customToState: MutableState<Long>,
                dateFilter: ReportViewModel.DateFilter, activity: w, dateKeyState: MutableState<String?>,
                searchQueryState: MutableState<String>, sheet: GenericFilterBottomSheet): Unit {
            // The activity received by the sheet is ignored in favor of the activity captured
            // here.
            val content = { scope: ColumnScope, dismiss: () -> Unit, unusedActivity: w, contentSheet: GenericFilterBottomSheet, composer: Composer, changed: Int ->
                dateFilterContent(options, sheet, fragment, customFromState, customToState, dateFilter, activity,
                        dateKeyState, searchQueryState, scope, dismiss, unusedActivity, contentSheet, composer, changed)
            }
            // Replaces any content previously set on the sheet.
            sheet.content = ComposableLambda2(content, true, -123723170)
            return Unit
        }

        /**
         * Content of the date filter sheet: header, the options matching the search query (or a
         * no-data message) and, when requested, the custom date range picker.
         */
        @Suppress("UNCHECKED_CAST")
        private fun dateFilterContent(options: List<*>,
                sheet: GenericFilterBottomSheet, fragment: ReportFragment, customFromState: MutableState<Long>,
                customToState: MutableState<Long>, dateFilter: ReportViewModel.DateFilter, activity: w,
                dateKeyState: MutableState<String?>, searchQueryState: MutableState<String>, scope: ColumnScope,
                dismiss: () -> Unit, unusedActivity: w, contentSheet: GenericFilterBottomSheet,
                composer: Composer, changed: Int): Unit {
            val u = composer as ComposerImpl
            var o = u.rememberedValue()
            val composerCompanion = Composer.Companion
            if (o == composerCompanion.empty) {
                // These four sheet-local states are seeded from the outer states only on first
                // composition. Later changes to the outer states do not reset them while this
                // content stays composed, so edits here stay local until confirmed or cleared.
                o = SnapshotStates.mutableStateOf(selectedDateKey(dateKeyState))
                u.updateRememberedValue(o)
            }
            val sheetDateKeyState = o as MutableState<String?>
            var o1 = u.rememberedValue()
            if (o1 == composerCompanion.empty) {
                o1 = SnapshotStates.mutableStateOf(false)
                u.updateRememberedValue(o1)
            }
            val datePickerShownState = o1 as MutableState<Boolean>
            var o2 = u.rememberedValue()
            if (o2 == composerCompanion.empty) {
                o2 = SnapshotStates.mutableStateOf(customDateFrom(customFromState))
                u.updateRememberedValue(o2)
            }
            val sheetFromState = o2 as MutableState<Long>
            var o3 = u.rememberedValue()
            if (o3 == composerCompanion.empty) {
                o3 = SnapshotStates.mutableStateOf(customDateTo(customToState))
                u.updateRememberedValue(o3)
            }
            val sheetToState = o3 as MutableState<Long>
            val listState = SpacerUtils.rememberLazyListState(0, 0, u, 3)
            var o4 = u.rememberedValue()
            if (o4 == composerCompanion.empty) {
                // derivedStateOf makes readers recompose only when the boolean flips, not on every
                // scroll offset change. For example, index 0 with offset 0 gives true, index 0
                // with offset 5 gives false, and index 3 with offset 0 gives false.
                o4 = SnapshotStates.derivedStateOf { isScrolledToTop(listState) }
                u.updateRememberedValue(o4)
            }
            val atTopState = o4 as State<Boolean>
            val atTop = isListAtTop(atTopState)
            val sheetChanged = u.changedInstance(contentSheet)
            var o5 = u.rememberedValue()
            if (sheetChanged || o5 == composerCompanion.empty) {
                o5 = SheetScrollEffect(contentSheet, atTopState, null)
                u.updateRememberedValue(o5)
            }
            // Keyed on atTop, so the effect restarts each time the list reaches or leaves the top.
            // The effect object itself is rebuilt only when contentSheet changes.
            EffectHelpers.LaunchedEffect(u, atTop, o5 as Function2<*, *, *>)
            // Non-short-circuit `or` again, so both the query and the options list are compared
            // and recorded every time. The filtered list is rebuilt only when one of them differs.
            val filterInputsChanged = u.changed(searchQuery(searchQueryState)) or u.changed(options)
            var o6 = u.rememberedValue()
            if (filterInputsChanged || o6 == composerCompanion.empty) {
                val matches = ArrayList<Any?>()
                o6 = matches
                for (option in options) {
                    // The third argument is true, so the label test ignores case. Any option that
                    // is not a RadioItem fails the cast with a ClassCastException.
                    if (TextSearch.contains((option as RadioItem).label, searchQuery(searchQueryState), true)) {
                        matches.add(option)
                    }
                }
                u.updateRememberedValue(o6)
            }
            val filteredOptions = o6 as List<*>
            val title = sheet.getString(ReportFilterField.DATE.labelRes)
            val currentDateKey = sheetDateKey(sheetDateKeyState)
            // Null and "" are both treated as no date selected, which controls whether the header
            // offers to clear.
            val hasDateSelection = !(currentDateKey == null || currentDateKey.length == 0)
            var o7 = u.rememberedValue()
            if (o7 == composerCompanion.empty) {
                o7 = { clearDateSelection(sheetDateKeyState, dateKeyState) }
                u.updateRememberedValue(o7)
            }
            val onClear = o7 as () -> Unit
            // Change bits of the dismiss argument, as passed in by the caller
            val dismissBits = (changed and 0x70) xor 0x30
            val dismissChanged = dismissBits > 32 && u.changed(dismiss) || (changed and 0x30) == 32
            var o8 = u.rememberedValue()
            if (dismissChanged || o8 == composerCompanion.empty) {
                o8 = { invokeDismiss(dismiss) }
                u.updateRememberedValue(o8)
            }
            SheetHeaders.FilterSheetHeader(title, hasDateSelection, onClear, o8 as () -> Unit, false, u, 24960, 0)
            // The no-data view appears only when a non-empty query matches nothing. Empty options
            // with an empty query fall through to an empty list.
            if (filteredOptions.isEmpty() && searchQuery(searchQueryState).length > 0) {
                u.startReplaceGroup(-750931018)
                val modifierCompanion = Modifier2.Companion
                val emptyModifier = androidx.compose.foundation.a.b(d.e(ComposeNodeHelper.fillRemaining(scope, modifierCompanion), 1.0f), AppTheme.colors(u).surface.background, Shapes.rectangle)
                val centerHorizontally = Alignment.Companion.centerHorizontally
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, centerHorizontally, u, 48)
                val columnKeyHash = u.compoundKeyHash
                val columnLocals = u.currentLocalMap()
                val columnMaterialized = ComposedModifiers.materialize(u, emptyModifier)
                val nodeCompanion = ComposeNode.Companion
                val columnFactory = nodeCompanion.constructor
                u.startReusableNode()
                if (u.inserting) {
                    u.createNode(columnFactory)
                } else {
                    u.useNode()
                }
                val setColumnKeyHash = ComposeNodeHelper.applyColumnPolicy(nodeCompanion, u, columnPolicy, u, columnLocals)
                if (u.inserting || u.rememberedValue() != columnKeyHash) {
                    CompositeKeys.updateKeyHash(columnKeyHash, u, columnKeyHash, setColumnKeyHash)
                }
                NodeUpdater.set(u, columnMaterialized, nodeCompanion.setModifier)
                NoDataFoundImage(null, u, 0, 1)
                val noDataText = StringResources.stringResource(u, 2132082853)
                val noDataStyle = TextStyleSpec(TextRole.BODY, SizeClass.LARGE)
                val noDataColor = AppTheme.colors(u).text.primary
                val dpCompanion = Dp.Companion
                TextComponents.AppText(noDataText, androidx.compose.foundation.layout.a.q(modifierCompanion, 0.0f, 22f, 0.0f, 0.0f, 13), noDataColor, null, null, null,
                        null, null, null, null, null, 0, false, 0, null, null, noDataStyle, u, 48, 0, 65528)
                u.end(true)
                // Closes the column node first and then the replace group, reversing the order
                // they were opened.
                u.end(false)
            } else {
                u.startReplaceGroup(-749208844)
                val listModifier = ComposeNodeHelper.fillRemaining(scope, Modifier2.Companion)
                val itemsChanged = u.changedInstance(filteredOptions) or u.changedInstance(fragment) or u.changed(customFromState) or u.changed(customToState) or
                        (dismissBits > 32 && u.changed(dismiss) || (changed and 0x30) == 32)
                var o9 = u.rememberedValue()
                if (itemsChanged || o9 == composerCompanion.empty) {
                    val itemsContent = { listScope: LazyListScope ->
                        dateOptionItems(filteredOptions,
                                fragment, customFromState, customToState, dismiss, sheetDateKeyState, sheetFromState, sheetToState,
                                dateKeyState, datePickerShownState, listScope)
                    }
                    u.updateRememberedValue(itemsContent)
                    o9 = itemsContent
                }
                LazyLists.LazyColumn(listModifier, listState, null, false, null, null, null, false, null, o9 as (LazyListScope) -> Unit, u, 0, 508)
                u.end(false)
            }
            // As with the count, both branches open a group that the shared end call after the
            // branch closes.
            if (isDatePickerShown(datePickerShownState)) {
                u.startReplaceGroup(-742038358)
                val dateFilterChanged = u.changedInt(dateFilter.ordinal)
                var o10 = u.rememberedValue()
                if (dateFilterChanged || o10 == composerCompanion.empty) {
                    // Rebuilt only when the date filter's ordinal changes. The remembered instance
                    // otherwise keeps the states it captured first.
                    val onPickerDismiss = DatePickerDismissAction(dateFilter, datePickerShownState, sheetFromState, sheetToState, sheetDateKeyState, dateKeyState, 3)
                    u.updateRememberedValue(onPickerDismiss)
                    o10 = onPickerDismiss
                }
                val onDismissRequest = o10 as () -> Unit
                val confirmChanged = u.changed(customFromState) or u.changed(customToState) or u.changedInstance(fragment) or
                        (dismissBits > 32 && u.changed(dismiss) || (changed and 0x30) == 32)
                var o11 = u.rememberedValue()
                if (confirmChanged || o11 == composerCompanion.empty) {
                    // Rebuilt when the outer date states, the fragment or dismiss change, so
                    // confirming writes to the current targets.
                    val onConfirm = DatePickerConfirmAction(fragment, dismiss, datePickerShownState, sheetFromState, sheetToState, customFromState, customToState)
                    u.updateRememberedValue(onConfirm)
                    o11 = onConfirm
                }
                DateRangePickers.DateRangePickerDialog(onDismissRequest, o11 as Function2<*, *, *>, activity,
                        sheetDateFrom(sheetFromState),
                        sheetDateTo(sheetToState),
                        u, 0, 0)
            } else {
                u.startReplaceGroup(-767477020)
            }
            u.end(false)
            return Unit
        }

        internal fun sheetDateKey(state: MutableState<String?>): String? {
            return state.value as String?
        }

        internal fun setSheetDateKey(state: MutableState<String?>,
                value: String?) {
            state.value = value
        }

        private fun isDatePickerShown(state: MutableState<Boolean>): Boolean {
            return state.value as Boolean
        }

        internal fun setDatePickerShown(state: MutableState<Boolean>,
                value: Boolean) {
            state.value = value
        }

        internal fun sheetDateFrom(state: MutableState<Long>): Long {
            return (state.value as Number).toLong()
        }

        private fun setSheetDateFrom(state: MutableState<Long>,
                value: Long) {
            state.value = value
        }

        internal fun sheetDateTo(state: MutableState<Long>): Long {
            return (state.value as Number).toLong()
        }

        private fun setSheetDateTo(state: MutableState<Long>,
                value: Long) {
            state.value = value
        }

        /**
         * The list counts as at the top only when the first visible item is index 0 with zero
         * scroll offset.
         */
        private fun isScrolledToTop(listState: LazyListState): Boolean {
            return listState.scrollPosition.indexState.intValue == 0 && listState.scrollPosition.offsetState.intValue == 0
        }

        internal fun isListAtTop(state: State<Boolean>): Boolean {
            return state.value as Boolean
        }

        /**
         * Clears both the sheet-local key and the outer key, so the header's clear takes effect
         * immediately and is kept after the sheet closes.
         */
        private fun clearDateSelection(sheetDateKeyState: MutableState<String?>,
                dateKeyState: MutableState<String?>): Unit {
            setSheetDateKey(sheetDateKeyState,
                    null)
            setSelectedDateKey(dateKeyState, null)
            return Unit
        }

        private fun invokeDismiss(dismiss: () -> Unit): Unit {
            dismiss.invoke()
            return Unit
        }
    }
}
