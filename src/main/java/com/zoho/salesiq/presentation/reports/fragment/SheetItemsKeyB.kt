/*
 * Returns the key computed for the list element at a given index.
 */
package com.zoho.salesiq.presentation.reports.fragment

internal class SheetItemsKeyB(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
