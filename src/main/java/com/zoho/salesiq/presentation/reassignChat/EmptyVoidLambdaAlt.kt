/*
 * Like EmptyVoidLambda, it accepts any argument and returns null.
 */
package com.zoho.salesiq.presentation.reassignChat

object EmptyVoidLambdaAlt : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
