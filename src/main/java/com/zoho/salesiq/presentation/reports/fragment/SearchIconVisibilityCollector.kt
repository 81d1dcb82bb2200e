package com.zoho.salesiq.presentation.reports.fragment

import android.view.View
import android.widget.ImageView

import com.zoho.salesiq.R

import unnamed.ReportSection
import unnamed.TableReportSection
import unnamed.v46

internal class SearchIconVisibilityCollector<T>(
    private val fragment: ReportsDetailViewFragment,
) : v46<ReportSection> {

    // The search icon is only shown when a table section has more than one row.
    override suspend fun emit(value: ReportSection) {
        // Non-table sections and null rows count as zero, which hides the icon.
        val rowCount = (value as? TableReportSection)?.rows?.size ?: 0
        // When the layout is absent, visibility is left unchanged.
        fragment.spinnerSearchLayout?.let { layout ->
            val ivSearch = layout.findViewById<ImageView>(R.id.ivSearch)
            ivSearch?.visibility = if (rowCount <= 1) View.GONE else View.VISIBLE
        }
    }
}
