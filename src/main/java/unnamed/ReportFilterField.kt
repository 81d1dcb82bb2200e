package unnamed

import com.zoho.salesiq.R

/** A filter of the reports screens; [labelRes] names it on its chip and sheet. */
enum class ReportFilterField(val labelRes: Int) {
    DATE(R.string.reports_filter_date),
    OPERATOR_NAME(R.string.reports_filter_operator),
    STATUS(R.string.reports_filter_status),
    DEPARTMENTS(R.string.departments),
    BRANDS(R.string.reports_filter_brands)
}
