/*
 * Tests whether a value is among the given selections.
 */
package com.zoho.messaging.platform.forms.ui

internal class SelectionContainsPredicate(private val selections: Set<String>): (String) -> Boolean {

    override fun invoke(it: String) = selections.indexOf(it) >= 0
}
