/*
 * Fills a call event's JSON in place from a media response and returns that same object.
 */
package unnamed

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse

class MediaInviteUpdater(private val response: MediaResponse) : Function1<JsonObject, JsonObject> {

    override operator fun invoke( JsonObject: JsonObject ): JsonObject {
        val operation = JsonObject.get("operation")
        if (operation != null) {
            JsonObject.addProperty("status", operation.toStringOrElementString())
        }
        // Only an explicit true gives visitor; false or null gives operator.
        JsonObject.addProperty("initiated_by", if (response.performedByVisitor == true) "visitor" else "operator")
        return JsonObject
    }
}
