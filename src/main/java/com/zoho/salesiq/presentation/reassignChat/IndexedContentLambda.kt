/*
 * Maps a list index to the content type of that item; an out-of-range index throws.
 */
package com.zoho.salesiq.presentation.reassignChat

class IndexedContentLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
