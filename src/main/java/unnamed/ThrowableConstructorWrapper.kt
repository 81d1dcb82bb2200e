/*
 * Creates a new Throwable wrapping the given cause through a reflected constructor, returning null
 * if construction or the cast fails.
 */
package unnamed

import java.lang.reflect.Constructor

internal class ThrowableConstructorWrapper(private val constructor: Constructor<*>) :
    (Throwable) -> Throwable? {
    override fun invoke(e: Throwable): Throwable? {
        return runCatching { constructor.newInstance(e) as Throwable }.getOrNull()
    }
}
