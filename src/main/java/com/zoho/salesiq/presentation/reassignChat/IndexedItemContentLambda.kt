/*
 * Same mapping as IndexedContentLambda: looks up the item by index and applies contentType to it.
 */
package com.zoho.salesiq.presentation.reassignChat

class IndexedItemContentLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
