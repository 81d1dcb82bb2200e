/*
 * An IOException for cache failures, with an optional cause defaulting to null.
 */
package unnamed

import java.io.IOException

class CacheIOException(message: String, cause: Throwable? = null) : IOException(message, cause)
