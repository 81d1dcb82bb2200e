package com.zoho.salesiq.presentation.reports.fragment

// Content type for an indexed item list; always null.
class ItemsIndexedNullContentType<T: Any>(private val items: List<T>) : (Int) -> Any? {
    /**
     * Items are non-null, so every valid index yields null; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? =
        items[index]
            ?.let { null }
}
