/*
 * Wraps a function as a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers of one function count as the same observer, for example when removing it.
 */
package com.zoho.salesiq.presentation.conversations.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ConversationsFragmentObserver (private val function: (Any?) -> Unit): Observer<Any?> , FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?) =
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

    /**
     * Every emitted value, null included, is passed straight to the wrapped function.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }

}
