/*
 * Each call wraps the given context in a new ContextHolder, callable statically from Java.
 */
package unnamed

import android.content.Context
import kotlin.jvm.JvmStatic

object ServiceProvider {

    @JvmStatic
    fun getInstance(context: Context) = ContextHolder(context)
}
