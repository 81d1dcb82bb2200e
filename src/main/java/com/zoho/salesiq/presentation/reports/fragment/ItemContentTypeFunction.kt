/*
 * Turns an item-based content-type lambda into one that is called by list index.
 */
package com.zoho.salesiq.presentation.reports.fragment

class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
