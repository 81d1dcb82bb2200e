/*
 * Returns a new ExecutorHolder for the given context on every call, caching nothing.
 */
package unnamed

import android.content.Context

object ContextualFactory {
    @JvmStatic
    fun getInstance(context: Context): ExecutorHolder = ExecutorHolder(context)
}
