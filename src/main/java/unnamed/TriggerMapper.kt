/*
 * Builds a domain Trigger from the network response. Plain fields are copied, and each
 * JSON-bearing field is decoded with Gson only when present, so absent fields stay null.
 */
package unnamed

import com.google.gson.Gson
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerResponse
import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger
import com.zoho.livechat.android.modules.triggers.domain.entities.TriggerAction

internal object TriggerMapper {

    fun toTrigger(
        dto: TriggerResponse,
        gson: Gson
    ): Trigger {
        return Trigger(
            delay = dto.delay,
            encryptedVisitorInfo = dto.encryptedVisitorInfo,
            matchedRuleId = dto.matchedRuleId,
            params = dto.params?.let {
                gson.fromJsonElementSafe(it, Trigger.Params::class.java)
            },
            type = dto.type?.let {
                // type is decoded with fromJsonSafe, unlike the other fields, which go through
                // fromJsonElementSafe.
                gson.fromJsonSafe(it, Trigger.Type::class.java)
            },
            action = dto.action?.let {
                gson.fromJsonElementSafe(it, TriggerAction::class.java)
            },
            visitorInfo = dto.visitorInfo?.let {
                gson.fromJsonElementSafe(it, Trigger.VisitorInfo::class.java)
            }
        )
    }
}
