/*
 * Packs the state of five two-argument bodies into one class: each constructor sets kind and fills
 * the shared fields, and invoke casts those fields back to whatever its kind branch needs. Kinds 1
 * to 3 and the fallback forward the fields, the receiver and the argument to PipViewRecompose,
 * reassignContent, transferContent or departmentItemContent. Kind 0 folds each slot's a_3 into an
 * IntArray of column widths with maxOf. It then hands the widths to a final table slot and passes
 * that slot's a_3 and b to q39.j. A receiver, argument or field that does not match the kind fails
 * with ClassCastException.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.departmentItemContent
import com.zoho.zsiqavlibrary.ui.component.pip.PipViewRecompose

/**
 * Two-argument lambda shared by several call sites; [kind] selects the body.
 *
 * Kind 0 measures a table. Its subcompose slot ids are `max_char_ref`,
 * `sno_header`, `sno_max`, `header_<i>`, `cell_<i>_widest`, `pinned_<i>`
 * and `table`.
 */
class PanelLambda : (Any?, Any?) -> Any? {
    /**
     * The kind-0 and kind-1 constructors fix their own kind, and the Department constructor sets
     * 4. The fragment constructor stores whatever it is given, and any value other than 0 to 3
     * runs the departmentItemContent branch.
     */
    @JvmField val kind: Int
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val flag: Boolean
    /**
     * Its type depends on kind: it is the rv2 content for kind 0, a Function1 callback for kind 1,
     * and a Function0 action otherwise.
     */
    @JvmField val function: Function<*>
    /**
     * For kind 0 this is the size of the width array, so it must cover every column index used:
     * one more than the column count when flag is set.
     */
    @JvmField val number: Int

    constructor(number: Int, item: Department, text: String, action: Function0<*>, flag: Boolean) {
        kind = 4
        primary = item
        secondary = text
        this.flag = flag
        function = action
        this.number = number
    }

    constructor(number: Int, flag: Boolean, columns: List<*>, pinnedCells: List<*>?, content: rv2) {
        kind = 0
        this.number = number
        this.flag = flag
        primary = columns
        secondary = pinnedCells
        function = content
    }

    /**
     * Callers are expected to pass kind 2 with a ReassignChatBottomSheet or kind 3 with a
     * TransferChatBottomSheet, since invoke casts primary to match.
     */
    constructor(
        fragment: BottomSheetDialogFragment,
        flag: Boolean,
        text: String,
        action: Function0<*>,
        number: Int,
        kind: Int
    ) {
        this.kind = kind
        primary = fragment
        this.flag = flag
        secondary = text
        function = action
        this.number = number
    }

    constructor(flag: Boolean, firstAction: Function0<*>, secondAction: Function0<*>, callback: Function1<*, *>, number: Int) {
        kind = 1
        this.flag = flag
        primary = firstAction
        secondary = secondAction
        function = callback
        this.number = number
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(receiver: Any?, argument: Any?): Any? =
        when (kind) {
            0 -> {
                val defaultVisibleColumns = primary as List<W02BTransferColumn>
                val unpinnedRows = secondary as List<W02BNameValue>?
                val layoutResult = function as rv2
                // Only the final table slot uses constraints.a; every width slot uses e83.b(0, 0,
                // 15) instead.
                val scope = receiver as dre
                val constraints = argument as b83
                val columnCount = number
                val columnWidths = IntArray(columnCount)

                // Width of a reference text; most cell widths are capped at it.
                val sampleCharsPx = (scope.i("max_char_ref", PLayoutOptimizations.maxCharRefId).first() as qa9)
                    .J(e83.b(0, 0, 15)).a_3

                // When flag is set, column 0 is sized from its header slot and from the largest
                // cell count rendered in sno_max, each plus scope.D(24f).
                val showSno = flag
                if (showSno) {
                    val snoHeaderWidth = (scope.i("sno_header", PLayoutOptimizations.snoHeaderSlot).first() as qa9)
                        .J(e83.b(0, 0, 15)).a_3
                    columnWidths[0] = maxOf(
                        columnWidths[0],
                        scope.D(24f) + snoHeaderWidth
                    )
                    // Columns with 3 and 7 cells give 7; an empty list gives 0.
                    val maxSnoValue = defaultVisibleColumns.maxOfOrNull { it.cells.size } ?: 0
                    val maxSnoWidth = (scope.i(
                        "sno_max",
                        rv2(ComposableDispatcher2(maxSnoValue, 7), true, 1474108451)
                    ).first() as qa9).J(e83.b(0, 0, 15)).a_3
                    columnWidths[0] = maxOf(
                        columnWidths[0],
                        scope.D(24f) + maxSnoWidth
                    )
                }

                // With exactly two columns and no serial number column, the last column is not capped.
                val hideEmptyColumns = defaultVisibleColumns.size == 2 && !showSno
                defaultVisibleColumns.forEachIndexed { index, column ->
                    val columnIndex = if (showSno) index + 1 else index
                    // With three columns and flag false, the padding works out as D(24+12)=D(36)
                    // for index 0, D(12+12)=D(24) for index 1 and D(12+24)=D(36) for index 2.
                    val headerExtra = if (index == 0 && !showSno) 24f else 12f
                    val trailingExtra = if (index == defaultVisibleColumns.lastIndex) 24f else 12f
                    val horizontalPadding = scope.D(headerExtra + trailingExtra)
                    val isLastColumn = index == defaultVisibleColumns.lastIndex
                    val headerWidth = (scope.i(
                        "header_$index",
                        rv2(PanelListener(column, 0), true, 1596195284)
                    ).first() as qa9).J(e83.b(0, 0, 15)).a_3
                    // Widths only grow, so the header, the widest cell and the pinned cell each
                    // set a lower bound for the column.
                    columnWidths[columnIndex] = maxOf(
                        columnWidths[columnIndex],
                        headerWidth + horizontalPadding
                    )

                    val longestIdx = column.longestIndex
                    // A negative longestIndex skips this slot; otherwise it must be below
                    // cells.size.
                    if (longestIdx >= 0) {
                        val cell = column.cells[longestIdx]
                        val cellWidth = (scope.i(
                            "cell_${index}_widest",
                            rv2(OnClickLambda(cell, 1), true, 1737121594)
                        ).first() as qa9).J(e83.b(0, 0, 15)).a_3
                        // With cellWidth 300, sampleCharsPx 200 and padding 24, the result is 224,
                        // or 324 in the uncapped last column.
                        val effectiveWidth =
                            (if (hideEmptyColumns && isLastColumn) cellWidth else minOf(cellWidth, sampleCharsPx)) +
                                horizontalPadding
                        columnWidths[columnIndex] = maxOf(
                            columnWidths[columnIndex],
                            effectiveWidth
                        )
                    }

                    // Rows are matched to columns by position, and index 0 is skipped when flag is
                    // set. A row missing from the list is measured as a W02BNameValue named "-".
                    if (unpinnedRows != null && (index != 0 || !showSno)) {
                        val cell = unpinnedRows.getOrNull(index) ?: W02BNameValue(name = "-")
                        val cellWidth = (scope.i(
                            "pinned_$index",
                            rv2(OnClickLambda(cell, 0), true, -1290246597)
                        ).first() as qa9).J(e83.b(0, 0, 15)).a_3
                        val effectiveWidth =
                            (if (hideEmptyColumns && isLastColumn) cellWidth else minOf(cellWidth, sampleCharsPx)) +
                                horizontalPadding
                        columnWidths[columnIndex] = maxOf(columnWidths[columnIndex], effectiveWidth)
                    }
                }

                val columnWidthsDp = columnWidths.map { yz4(scope.S(it)) }
                val table = (scope.i(
                    "table",
                    rv2(CellLambda(layoutResult, columnWidthsDp), true, -272378432)
                ).first() as qa9).J(constraints.a)

                // The result of q39.j is what this branch returns.
                q39.j(scope, table.a_3, table.b, PlacementLambda(table, 0))
            }
            1 -> PipViewRecompose(
                flag,
                primary as Function0<*>,
                secondary as Function0<*>,
                function as Function1<*, *>,
                number,
                receiver as j03,
                argument as Int
            )
            2 -> ReassignChatBottomSheet.reassignContent(
                primary as ReassignChatBottomSheet,
                flag,
                secondary as String,
                function as Function0<*>,
                number,
                receiver as j03,
                argument as Int
            )
            3 -> TransferChatBottomSheet.transferContent(
                primary as TransferChatBottomSheet,
                flag,
                secondary as String,
                function as Function0<*>,
                number,
                receiver as j03,
                argument as Int
            )
            else -> departmentItemContent(
                primary as Department,
                secondary as String,
                flag,
                function as Function0<*>,
                number,
                receiver as j03,
                argument as Int
            )
        }
}
