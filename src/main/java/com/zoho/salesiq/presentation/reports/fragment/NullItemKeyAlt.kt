/*
 * Returns null for every item, so no key is given.
 */
package com.zoho.salesiq.presentation.reports.fragment

object NullItemKeyAlt : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
