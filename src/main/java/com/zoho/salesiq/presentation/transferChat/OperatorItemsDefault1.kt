/*
 * Ignores its argument and always returns null, whatever the item.
 */
package com.zoho.salesiq.presentation.transferChat

internal object OperatorItemsDefault1 : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
