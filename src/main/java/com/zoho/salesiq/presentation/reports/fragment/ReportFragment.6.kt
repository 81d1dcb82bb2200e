package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.c
import androidx.compose.foundation.layout.d
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import unnamed.AppTheme
import unnamed.Composables
import unnamed.FilterSheetContent
import unnamed.NamedEntry
import unnamed.ReportFilterField
import unnamed.TextRole
import unnamed.TextSize
import unnamed.TextToken
import unnamed.bo2
import unnamed.c6c
import unnamed.ci
import unnamed.df4
import unnamed.eda
import unnamed.gk8
import unnamed.hda
import unnamed.hgi
import unnamed.i03
import unnamed.ika
import unnamed.j03
import unnamed.j5d
import unnamed.k5d
import unnamed.k90
import unnamed.kq2
import unnamed.mq2
import unnamed.nd6
import unnamed.nf1
import unnamed.nnb
import unnamed.nq2
import unnamed.o8c
import unnamed.of1
import unnamed.pz2
import unnamed.qje
import unnamed.qz2
import unnamed.r4
import unnamed.rp7
import unnamed.rv2
import unnamed.s5d
import unnamed.s90
import unnamed.sj8
import unnamed.u03
import unnamed.u5d
import unnamed.v5d
import unnamed.vf1
import unnamed.xxb
import unnamed.ym2
import unnamed.zh
import unnamed.zi8
import java.util.LinkedHashSet

class ReportFragment : Hilt_ReportFragment() {

    private fun setStateValue(state: ika, value: String) {
        state.setValue(value)
    }

    private fun isPrefetchIdle(gk: gk8): Boolean {
        // True only when both counts are zero.
        return (gk.d.b.B() == 0 && gk.d.c.B() == 0)
    }

    private fun unwrapBoolean(holder: qje): Boolean {
        // The holder must hold a Boolean, or this throws ClassCastException.
        return holder.getValue() as Boolean
    }

    private fun runAction(action: () -> Unit) {
        action()
    }

    private fun clearSelection(sheet: GenericFilterBottomSheet) {
        // Passes an empty set. If the applied selection was non-empty, the bottom bar then sees a
        // difference and enables apply.
        sheet.setSelectedIds(emptySet())
    }

    private fun selectedIdsOf(holder: qje): LinkedHashSet<String> {
        // Unchecked cast. The holder must hold a LinkedHashSet<String>, or this throws
        // ClassCastException.
        return holder.getValue() as LinkedHashSet<String>
    }

    /**
     * Never mutates the held set: it copies it, toggles the id and passes the copy, so the held
     * value is always replaced by a new set. A removed id that is toggled back is appended at the
     * end of the insertion order.
     */
    private fun toggleSelectedId(sheet: GenericFilterBottomSheet, holder: qje, id: String) {
        val set: LinkedHashSet<String>
        if (selectedIdsOf(holder).contains(id)) {
            set = LinkedHashSet(selectedIdsOf(holder))
            set.remove(id)
        } else {
            set = LinkedHashSet(selectedIdsOf(holder))
            set.add(id)
        }
        sheet.setSelectedIds(set)
    }

    private fun buildFilterList(
        list: List<NamedEntry>,
        sheet: GenericFilterBottomSheet,
        holder: qje,
        scope: sj8,
    ) {
        // Each item's key is its entry's value, not its index.
        val keySelector = { entry: NamedEntry -> entryValue(entry) }
        // Every entry gets the same null content type.
        val defaultContentType: (NamedEntry) -> Any? = { null }
        val size = list.size
        val keyAt = { index: Int -> keySelector(list[index]) }
        val contentTypeAt = { index: Int -> defaultContentType(list[index]) }
        val itemContent = FilterItemsContent(list, sheet, holder)
        val content = rv2(itemContent, true, -632812321)
        (scope as zi8).j0(size, keyAt, contentTypeAt, content)
    }

    private fun entryValue(entry: NamedEntry): Any? {
        return entry.value
    }

    // Bottom bar of the filter sheet: the selected count on the left and the apply button on the right.
    private fun BottomBarContent(
        sheet: GenericFilterBottomSheet,
        selectedIds: Set<String>,
        fragment: ReportFragment,
        filter: ReportFilterField,
        scope: nq2,
        composer: j03,
        changed: Int,
    ) {
        val u = composer as u03
        if (u.N(changed and 1, (changed and 0x11) != 16)) {
            val selectedState: ika = xxb.j(sheet.selection, u)
            // The apply button is enabled only when the selection differs from the applied one.
            val hasChanges = selectedIdsOf(selectedState) != selectedIds
            rp7.b(AppTheme.colors(u).borders.divider, null, 0.0f, 0.0f, u, 0, 13)
            val modifierCompanion: eda = hda.S0
            val fillWidth: hda = d.e(modifierCompanion, 1.0f)
            var onClick = u.I()
            val composerCompanion: i03 = j03.a
            // The row's click handler is a no-op that is stored once and reused, so tapping the
            // row itself does nothing.
            if (onClick === composerCompanion.getEmpty()) {
                onClick = {}
                u.h0(onClick)
            }
            val clickableRow: hda = c.c(6, fillWidth, null, onClick as () -> Unit, false)
            val paddedRow: hda = androidx.compose.foundation.layout.a.o(clickableRow, 16f, 0.0f, 2)
            val rowArrangement: k90 = s90.g
            val alignment: zh = ci.a
            val rowPolicy: u5d = s5d.a(rowArrangement, alignment.getCenterVertically(), u, 54)
            val rowKeyHash = u.R
            val rowLocals: nnb = u.l()
            val rowModifier: hda = hgi.E(u, paddedRow)
            val nodeCompanion: pz2 = qz2.a0
            val rowConstructor: Function0<qz2> = nodeCompanion.getConstructor()
            u.a0()
            if (u.Q) {
                u.k(rowConstructor)
            } else {
                u.k0()
            }
            val setRowKeyHash = bo2.A(nodeCompanion, u, rowPolicy, u, rowLocals)
            if (u.Q || u.I() != rowKeyHash) {
                r4.w(rowKeyHash, u, rowKeyHash, setRowKeyHash)
            }
            c6c.s(u, rowModifier, nodeCompanion.getSetModifier())
            val columnPadding: hda = androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, 11f, 1)
            val columnPolicy: mq2 = kq2.a(s90.c, alignment.getStart(), u, 0)
            val columnKeyHash = u.R
            val columnLocals: nnb = u.l()
            val columnModifier: hda = hgi.E(u, columnPadding)
            val columnConstructor: Function0<qz2> = nodeCompanion.getConstructor()
            u.a0()
            if (u.Q) {
                u.k(columnConstructor)
            } else {
                u.k0()
            }
            val setColumnKeyHash = bo2.y(nodeCompanion, u, columnPolicy, u, columnLocals)
            if (u.Q || u.I() != columnKeyHash) {
                r4.w(columnKeyHash, u, columnKeyHash, setColumnKeyHash)
            }
            c6c.s(u, columnModifier, nodeCompanion.getSetModifier())
            // The count and its caption appear only when at least one id is selected. For example,
            // three selected ids show "3".
            if (!selectedIdsOf(selectedState).isEmpty()) {
                u.W(-688646495)
                val count = selectedIdsOf(selectedState).size.toString()
                val bold: nd6 = nd6.b.getBold()
                Composables.text(count, null, AppTheme.colors(u).text.primary, null, null, bold, null, null, null, null, null, 0, false, 0, null, null,
                    TextToken(TextRole.TITLE, TextSize.MEDIUM), u, 196608, 0, 65498)
                Composables.spacer(u, d.f(modifierCompanion, 2f))
                Composables.text(o8c.r(u, 2132085068), null, AppTheme.colors(u).text.secondary, null, null, null, null, null, null, null, null, 0,
                    false, 0, null, null, TextToken(TextRole.BODY, TextSize.SMALL), u, 0, 0, 65530)
            } else {
                u.W(-743454278)
            }
            u.p(false)
            u.p(true)
            val buttonModifier: hda = d.o(androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, 12f, 1), 84f, 40f)
            val buttonShape: j5d = k5d.b(100)
            // The disabled container uses neutral content at 12% alpha.
            val buttonColors: df4 = vf1.a(AppTheme.colors(u).primary, 0L, ym2.b(AppTheme.colors(u).neutral.content, 0.12f, 0.0f, 0.0f, 0.0f, 14), u, 0, 10)
            // The apply lambda captures the fragment, the filter, the sheet and the selection
            // state. It is rebuilt when any of these checks reports a change or nothing is stored
            // yet, so a reused lambda never points at an old sheet or filter.
            val inputsChanged = u.h(fragment) or u.d(filter.ordinal) or u.f(selectedState) or u.h(sheet)
            var onApply = u.I()
            if (inputsChanged || onApply === composerCompanion.getEmpty()) {
                val apply = { applySelection(fragment, filter, sheet, selectedState) }
                u.h0(apply)
                onApply = apply
            }
            nf1.a(onApply as () -> Unit, buttonModifier, hasChanges, null, null, buttonShape, null, buttonColors, null,
                of1.Z(1103103662, u, { buttonScope: v5d, labelComposer: j03, labelChanged: Int ->
                    ButtonLabel(hasChanges, buttonScope, labelComposer, labelChanged)
                }), u,
                805306416, 344)
            u.p(true)
            rp7.b(AppTheme.colors(u).borders.divider, null, 0.0f, 0.0f, u, 0, 13)
        } else {
            u.Q()
        }
    }

    private fun ButtonLabel(enabled: Boolean, scope: v5d, composer: j03, changed: Int) {
        val u = composer as u03
        if (u.N(changed and 1, (changed and 0x11) != 16)) {
            val label = o8c.r(u, 2132085238)
            val token = TextToken(TextRole.LABEL, TextSize.LARGE)
            val color: Long
            if (enabled) {
                u.W(1767078890)
                color = AppTheme.colors(u).text.onPrimary
                u.p(false)
            } else {
                u.W(1767257946)
                // The disabled label uses neutral content at 38% alpha.
                color = ym2.b(AppTheme.colors(u).neutral.content, 0.38f, 0.0f, 0.0f, 0.0f, 14)
                u.p(false)
            }
            Composables.text(label, null, color, null, null, null, null, null, null, null, null, 0, false, 1, null, null, token, u, 0,
                3072, 57338)
        } else {
            u.Q()
        }
    }

    private fun applySelection(
        fragment: ReportFragment,
        filter: ReportFilterField,
        sheet: GenericFilterBottomSheet,
        holder: qje,
    ) {
        // Reads the selection when tapped, not when composed, so the latest toggles are applied.
        // The filter is applied before the sheet is dismissed.
        fragment.viewModel.applyMultiFilter(filter, selectedIdsOf(holder))
        sheet.dismiss()
    }

    private fun configureSheet(selectedIds: Set<String>, fragment: ReportFragment, filter: ReportFilterField, sheet: GenericFilterBottomSheet) {
        // Seeds the sheet with the applied ids. The same set is passed to BottomBarContent as the
        // baseline, so apply starts disabled until the selection differs.
        sheet.setSelectedIds(selectedIds)
        sheet.content = rv2(FilterSheetContent(fragment, sheet, filter, 1), true, -1076150475)
        sheet.bottomBarContent = rv2({ scope: nq2, composer: j03, changed: Int ->
            BottomBarContent(sheet, selectedIds, fragment, filter, scope, composer, changed)
        }, true, -1718059999)
    }
}
