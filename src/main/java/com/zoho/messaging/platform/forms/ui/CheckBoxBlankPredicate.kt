/*
 * Gives check box handling a predicate that is true for empty or whitespace-only strings.
 */
package com.zoho.messaging.platform.forms.ui

object CheckBoxBlankPredicate : (String) -> Boolean {

    override fun invoke(it: String) = it.isBlank()

}
