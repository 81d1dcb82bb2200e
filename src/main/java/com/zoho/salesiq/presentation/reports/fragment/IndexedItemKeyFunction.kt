/*
 * Adapts a key lambda that takes index and item into an index-only lookup.
 */
package com.zoho.salesiq.presentation.reports.fragment

class IndexedItemKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
