/*
 * Supplies a new, empty Gson JsonObject on every call, never a shared instance.
 */
package unnamed

import com.google.gson.JsonObject

object EmptyJsonObjectFactory : () -> JsonObject {
    override fun invoke(): JsonObject {
        return JsonObject()
    }
}
