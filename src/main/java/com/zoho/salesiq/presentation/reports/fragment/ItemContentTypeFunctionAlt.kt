/*
 * Same index-to-item adapter for content types: reads items[index] and hands it to the lambda.
 */
package com.zoho.salesiq.presentation.reports.fragment

class ItemContentTypeFunctionAlt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
