package unnamed

import com.google.gson.a

/**
 * Returns the shared instance held by GsonHolder.
 */
object GsonInstanceProvider : Function0<a?> {
    override fun invoke(): a? {
        // The return type is nullable, so callers must handle null.
        return GsonHolder.JsonSerializer
    }
}
