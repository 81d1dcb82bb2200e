package com.zoho.salesiq.presentation.reports.fragment

/**
 * Every in-range position gets a null content type.
 */
class IndexedNullContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    // The item is read only for the index check; no content type is given.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
