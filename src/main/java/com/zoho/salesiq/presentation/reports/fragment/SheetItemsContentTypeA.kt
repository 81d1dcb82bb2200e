/*
 * Looks up the element at an index and returns the content type computed for it.
 */
package com.zoho.salesiq.presentation.reports.fragment

internal class SheetItemsContentTypeA(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
