/*
 * Copies a JSON object's operation value into its status property as a string, mutating and
 * returning the same object; objects without operation pass through unchanged.
 */
package unnamed

import com.google.gson.JsonObject

internal object MediaStatusUpdater : (JsonObject) -> JsonObject {
    override fun invoke(updateMediaToConversation: JsonObject): JsonObject {
        updateMediaToConversation.get("operation")?.let {
            updateMediaToConversation.addProperty("status", it.toStringOrElementString())
        }
        return updateMediaToConversation
    }
}
