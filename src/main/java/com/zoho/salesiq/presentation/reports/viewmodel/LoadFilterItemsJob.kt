/*
 * Fills the view model's filter item list for the chosen field. Operators come from their use case
 * and are merged with the operator ids already present in the raw table. Departments come straight
 * from their use case, and any other field gets an empty list. A failure inside runCatching,
 * including a missing portal id, stops the assignment, so the previous items stay.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import unnamed.AppUtils
import unnamed.IconType
import unnamed.NameValue
import unnamed.ReportFilterField
import unnamed.SortComparator2
import unnamed.TableReportSection
import unnamed.toNameValue

internal class LoadFilterItemsJob(
    private val type:      ReportFilterField,
    private val viewmodel: ReportsDetailViewmodel
) {
    suspend fun run() {
        runCatching {
            val portalId = AppUtils.getCurrentPortal()
            viewmodel._filterItems.value = when (type) {
                ReportFilterField.OPERATOR_NAME -> {
                    viewmodel.getOperatorFilterItemsUseCase.loadOperators(portalId!!).map { it.toNameValue() } .mergeWithSelected()
                }
                ReportFilterField.DEPARTMENTS   -> {
                    viewmodel.getDepartmentFilterItemsUseCase.loadDepartments(portalId!!).map { it.toNameValue() }
                }
                else -> emptyList()
            }
        }
    }
    /**
     * Keeps the fetched operators whose id appears in column 0 of the raw rows and shows each id
     * as the display name. It adds an avatar entry for each table id the fetch did not return:
     * table ids {a, b} and fetched {a, c} give a and b.
     */
    private fun List<NameValue>.mergeWithSelected(): List<NameValue> {
        // Raw data that is absent or is not a table gives an empty set, so the merged list is
        // empty.
        val selectedOperators = (viewmodel.rawSectionData as? TableReportSection)?.rows?.mapNotNull { it.getOrNull(0)?.value }?.toSet() ?: emptySet()
        val  matchByName=this.filter { it.id in selectedOperators }.map { it.copy(displayName = it.id) }
        val idsByName = matchByName.map { it.id }.toSet()
        val selectedButMissing = (selectedOperators - idsByName)
            .map { id -> NameValue(id, id, null, IconType.AVATAR, null, null, null) }
        val merged = selectedButMissing + matchByName
        return merged.sortedWith(SortComparator2(8))
    }
}
