/*
 * Wraps a (T) -> Unit lambda as an Observer that forwards each onChanged value to it, with
 * equality and hashing based on the wrapped function.
 */
package com.zoho.media.picker.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter class to convert a lambda function into an Observer.
 */
internal class CameraFragmentObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two adapters are equal when the other is also an Observer and FunctionAdapter with an equal
     * delegate, which matches hashCode using the same function.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int = function.hashCode()
}
