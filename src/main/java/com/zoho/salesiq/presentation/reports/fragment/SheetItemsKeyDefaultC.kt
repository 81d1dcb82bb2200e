package com.zoho.salesiq.presentation.reports.fragment

/**
 * Key function whose result is null for every input item.
 */
internal object SheetItemsKeyDefaultC : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
