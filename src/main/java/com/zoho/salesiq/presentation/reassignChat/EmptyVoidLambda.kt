/*
 * Function that ignores its argument and always returns null.
 */
package com.zoho.salesiq.presentation.reassignChat

object EmptyVoidLambda : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
