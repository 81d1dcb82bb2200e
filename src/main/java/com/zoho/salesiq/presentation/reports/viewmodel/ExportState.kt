package com.zoho.salesiq.presentation.reports.viewmodel

import java.io.File

/** Where the report export stands: nothing running, running, saved to [file], or failed. */
sealed class ExportState {
    object Idle : ExportState()
    object Exporting : ExportState()
    data class Success(val file: File) : ExportState()
    data class Error(val message: String) : ExportState()
}
