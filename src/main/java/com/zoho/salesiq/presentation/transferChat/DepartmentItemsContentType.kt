/*
 * Maps a list index to that item's content type by applying contentType to items[index].
 */
package com.zoho.salesiq.presentation.transferChat

internal class DepartmentItemsContentType(
    private val contentType: Function1<Any, Any>,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = contentType.invoke(items[index])
}
