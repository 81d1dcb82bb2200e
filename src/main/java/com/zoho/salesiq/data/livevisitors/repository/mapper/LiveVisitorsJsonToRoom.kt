/*
 * Builds LiveVisitorEntity rows from visitor JSON. Scalar fields are read with defaults, CRM
 * integration data is classified and stored as text, and an action code can override the status.
 * The remaining JSON, merged onto any previous details, is stored as the details string. The
 * passed JSON objects are changed in place: integdata and paths are removed, and entitytype may be
 * added.
 */
package com.zoho.salesiq.data.livevisitors.repository.mapper

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import com.zoho.salesiq.integration.IntegUtil
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

internal fun toRoomEntity(
    soid: Long,
    attender: Long,
    visitors: JsonArray,
    gson: Gson,
    forceAvailability: Boolean,
    visitorPreviousDetails: String? = null,
    filterValue: String?
): List<LiveVisitorEntity> {
    // Every element shares the same soid, attender, previous details and filter value, and the
    // output keeps the array's order.
    return visitors.map { visitor ->
        toRoomEntity(
            soid,
            attender,
            visitor,
            gson,
            forceAvailability,
            visitorPreviousDetails,
            filterValue
        )
    }
}

internal fun toRoomEntity(
    soid: Long,
    attender: Long,
    visitorAsJsonElement: JsonElement,
    gson: Gson,
    forceAvailability: Boolean,
    visitorPreviousDetails: String?,
    filterValue: String?
): LiveVisitorEntity {

    // A non-object element throws here. A missing uvid throws on the next line, because only the
    // other fields are read with null-safe calls.
    val visitorJsonObject = visitorAsJsonElement.asJsonObject

    val uvid = visitorJsonObject["uvid"].asString
    val uuid = visitorJsonObject["uuid"]?.asString
    // Numeric fields arrive as strings and are parsed leniently. For example, "attender":"abc"
    // gives null, and an unparsable or missing department gives -1 while intime gives 0.
    val attenderId = visitorJsonObject["attender"]?.asString?.toLongOrNull()
    val department = visitorJsonObject["department"]?.asString?.toLongOrNull() ?: -1L
    val intime = visitorJsonObject["intime"]?.asString?.toLongOrNull() ?: 0L
    val name = visitorJsonObject["name"]?.asString ?: ""
    val question = visitorJsonObject["question"]?.asString
    val chid = visitorJsonObject["chid"]?.asString
    val cuid = visitorJsonObject["cuid"]?.asString?.toLongOrNull()
    val status = visitorJsonObject["status"]?.asString?.toIntOrNull()
    val waittime = visitorJsonObject["_tlmsg"]?.asString
    val defaultValue = if (forceAvailability) {
        LiveVisitorStatus.AVAILABLE.value
    } else {
        LiveVisitorStatus.UNAVAILABLE.value
    }
    val notifyTitle = visitorJsonObject["notifytitle"]?.let {
        SalesIQUtil.getString(it.asString)
    }
    val notifyContent = visitorJsonObject["notifycontent"]?.let {
        SalesIQUtil.getString(it.asString)
    }

    // The arguments are positional and must follow the constructor's order. The copy calls below
    // set crmType, integrationData, status, details and availability by name.
    var liveVisitorEntity = LiveVisitorEntity(
        uvid,
        soid,
        uuid,
        null,
        0,
        0,
        null,
        null,
        null,
        attenderId,
        department,
        intime,
        name,
        question,
        chid,
        cuid,
        status,
        null,
        waittime,
        null,
        defaultValue,
        null,
        notifyTitle,
        notifyContent,
        null,
        null,
        null
    )

    // CRM data of the visitor, used below to compute the entity type for the filter
    var crmData: JsonObject? = null

    visitorJsonObject["integdata"]?.let { integData ->
        if (integData is JsonObject) {
            // The first key is used when present, and the second only as a fallback.
            // Classification runs only when the chosen value is a JSON object.
            val crm = integData["ZohoCRM"] ?: integData["Salesforce"]
            if (crm is JsonObject) {
                crmData = crm
                // Checked in this order, so Contact beats Lead, which beats JunkLead; with none of
                // these, crmType is left as built.
                if (crm.has("Contact")) {
                    liveVisitorEntity = liveVisitorEntity.copy(crmType = 1)
                } else if (crm.has("Lead")) {
                    liveVisitorEntity = liveVisitorEntity.copy(crmType = 2)
                } else if (crm.has("JunkLead")) {
                    liveVisitorEntity = liveVisitorEntity.copy(crmType = 5)
                }
            }

            // integrationData is stored whenever integdata is an object, even when it holds no CRM
            // entry.
            liveVisitorEntity = liveVisitorEntity.copy(
                integrationData = integData.toString()
            )

            // Removing these keys keeps them out of the details JSON saved below. This also
            // changes the element inside the caller's array.
            visitorJsonObject.remove("integdata")
            visitorJsonObject.remove("paths")
        }
    }

    // An empty action string is skipped, but a non-numeric one throws NumberFormatException from
    // asInt. For example, action "3" with attender 42 on both sides gives status -3. Action "4"
    // always gives status 3.
    visitorJsonObject["action"]?.let {
        if (!it.isJsonNull && it.asString.isNotEmpty()) {
            if (it.asInt == 3) {
                if (liveVisitorEntity.attender == attender) {
                    liveVisitorEntity =
                        liveVisitorEntity.copy(status = -3)
                }
            } else if (it.asInt == 4) {
                liveVisitorEntity = liveVisitorEntity.copy(status = 3)
            }
        }

    }

    // The previous details are parsed into a Hashtable, and every current key overwrites its old
    // value with a JsonElement. No entitytype is added on this path.
    liveVisitorEntity = if (visitorPreviousDetails != null) {
        val mergedDetails =
            HttpDataWraper.getObject(visitorPreviousDetails) as Hashtable<String, Any>
        visitorJsonObject.keySet().forEach {
            mergedDetails[it] = visitorJsonObject[it]
        }

        liveVisitorEntity.copy(
            details = gson.toJson(mergedDetails),
            availability = LiveVisitorStatus.AVAILABLE.value
        )
    } else {
        // entitytype is computed from the CRM data against the filter. It is added only when no
        // previous details were given and both a filter value and CRM data exist.
        if (filterValue != null && crmData != null) {

            visitorJsonObject.addProperty(
                "entitytype",
                IntegUtil.getVisitorStageInCRM(
                    gson.fromJson(
                        crmData,
                        object : TypeToken<Hashtable<*, *>?>() {}.type
                    ),
                    filterValue
                )
            )
        }

        // The details string holds the visitor JSON after integdata and paths were removed.
        liveVisitorEntity.copy(
            details = gson.toJson(visitorJsonObject),
            availability = LiveVisitorStatus.AVAILABLE.value
        )
    }

    return liveVisitorEntity
}
