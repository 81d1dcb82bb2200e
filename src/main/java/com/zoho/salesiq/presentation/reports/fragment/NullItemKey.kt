/*
 * Key lambda that ignores its item and always returns null.
 */
package com.zoho.salesiq.presentation.reports.fragment

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
