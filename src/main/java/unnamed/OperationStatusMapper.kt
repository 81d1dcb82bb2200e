/*
 * Copies the operation field of a JSON object into a status property on that same object and
 * returns it. An object without operation is returned unchanged.
 */
package unnamed

import com.google.gson.JsonObject

object OperationStatusMapper : (JsonObject) -> JsonObject
{
    override fun invoke( mediaJson: JsonObject ): JsonObject
    {
        mediaJson.get("operation")?.let {

            val status = it.toStringOrElementString()
            mediaJson.addProperty("status", status)
        }
        return mediaJson
    }
}
