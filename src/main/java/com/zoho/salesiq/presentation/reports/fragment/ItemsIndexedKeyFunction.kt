/*
 * Turns an index-and-item key function into a key lookup by index alone.
 */
package com.zoho.salesiq.presentation.reports.fragment

class ItemsIndexedKeyFunction(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
