/*
 * Static helpers, exposed to Java through JvmStatic, that reshape incoming chat and visitor
 * payloads. mapLiveChatFields copies known keys into a new table under local names.
 * modifyNewChatData lifts tracking details up into the message itself. updateParticipants sends a
 * one-participant update through the shared conversations helper. updateTrackingVisitor merges new
 * visitor fields into the stored live-visitor record, writes the record back through
 * LiveVisitorUtil and broadcasts page path changes.
 */
package com.zoho.salesiq.pexhandlers

import dagger.hilt.android.EntryPointAccessors
import android.content.Intent
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable
import unnamed.AppUtils
import unnamed.ArticlesAndFaqsCache
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.LiveVisitorUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object PortalMessageHelpers {

    @JvmStatic
    fun mapLiveChatFields(msgtable: Hashtable<*, *>): Hashtable<Any, Any> {
        val innerData = Hashtable<Any, Any>()
        msgtable["visitoremail"]?.let {
            innerData["email"] = it
        }
        msgtable["chid"]?.let {
            innerData["chid"] = it
        }
        msgtable["vwmsid"]?.let {
            innerData["vwmsid"] = it
        }
        msgtable["visitorid"]?.let {
            innerData["cuid"] = it
        }
        msgtable["visitorname"]?.let {
            innerData["name"] = it
        }
        msgtable["first_name"]?.let {
            innerData["first_name"] = it
        }
        msgtable["last_name"]?.let {
            innerData["last_name"] = it
        }
        msgtable["salutation"]?.let {
            innerData["salutation"] = it
        }
        msgtable["question"]?.let {
            innerData["question"] = it
        }
        msgtable["visitordepartment"]?.let {
            innerData["department"] = it
        }
        msgtable["participants"]?.let {
            innerData["participants"] = it
        }
        msgtable["module"]?.let {
            innerData["module"] = it
            // The transfer fields are copied only when module equals "transchat". In that case
            // transfertime is written under both intime and transfertime, sender becomes attender,
            // and deptid becomes department_id.
            if (it == "transchat") {
                msgtable["chatstatus"]?.let {
                    innerData["status"] = it
                }
                msgtable["visitid"]?.let {
                    innerData["visitid"] = it
                }
                msgtable["transfertime"]?.let {
                    innerData["intime"] = it
                    innerData["transfertime"] = it
                }
                msgtable["embedwaitingtime"]?.let {
                    innerData["embedwtime"] = it
                }
                msgtable["lsid"]?.let {
                    innerData["lsid"] = it
                }
                msgtable["deptid"]?.let {
                    innerData["department_id"] = it
                }
                msgtable["type"]?.let {
                    innerData["type"] = it
                }
                msgtable["sender"]?.let {
                    innerData["attender"] = it
                }
                msgtable["media_data"]?.let {
                    innerData["media_data"] = it
                }
            }

        }
        // A new table is returned, and msgtable is only read.
        return innerData
    }

    @JvmStatic
    fun modifyNewChatData(message: Hashtable<Any, Any>) {
        // Each of these keys that is present in utsdetails is copied to the top level of the
        // message; integdata is handled separately.
        val utsKeys = arrayOf("probability", "source", "se", "sm", "ccode", "integdata")
        val utsDetails = message["utsdetails"] as? Hashtable<*, *>
        if (utsDetails != null) {
            for (key in utsKeys) {
                if (utsDetails.containsKey(key)) {
                    if (key == "integdata") {
                        val intgdata = utsDetails["integdata"] as? Hashtable<*, *>
                        if (intgdata != null) {
                            // The CRM entry is taken from the first of two provider keys under
                            // integdata, checked in the order written.
                            var crmdata = intgdata["ZohoCRM"] as? Hashtable<*, *>
                            if (crmdata == null) {
                                crmdata = intgdata["Salesforce"] as? Hashtable<*, *>
                            }
                            // An entry whose type is "error", in any letter case, contributes
                            // nothing.
                            if (crmdata != null && !AppUtils.toUnescapedString(crmdata["type"]).equals("error", true)) {
                                // Every key other than Potential sets crmtype, so when there are
                                // several keys the last one iterated wins, in Hashtable iteration
                                // order. Potential copies its revenue and closing date only when
                                // they are present.
                                for (key in crmdata.keys.map { it.toString() }) {
                                    if (key == "Potential") {
                                        val pData = crmdata["Potential"] as? Hashtable<*, *>
                                        val rev = pData?.get("Revenue in pipeline")
                                        rev?.let {
                                            message["Revenue in pipeline"] = it
                                        }
                                        val date = pData?.get("Closing Date")
                                        date?.let {
                                            message["Closing Date"] = it
                                        }
                                    } else {
                                        message["crmtype"] = key
                                    }
                                }


                            }

                        }
                    } else {
                        // Every other key is copied as an unescaped string.
                        message[key] = AppUtils.toUnescapedString(utsDetails[key])
                    }
                }
            }
        }
    }

    @JvmStatic
    fun updateParticipants(conversationId: Long, chatId: String?, lsuid: Long, isAttender: Boolean) {
        // lsuid is the only participant. When isAttender is true, lsuid is also passed as the
        // attender; otherwise the attender is null, as are the other optional arguments.
        val participants = ArrayList<String>(1)
        participants.add(lsuid.toString())
        // The entry point is looked up again on every call.
        val entryPoint = EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint
        entryPoint.conversationsJavaHelper().applyConversationUpdate(
            conversationId,
            chatId,
            null,
            if(isAttender) lsuid else null,
            null,
            participants
        )
    }

    @JvmStatic
    fun updateTrackingVisitor(visitordetails: Hashtable<*, *>?, uvid: String) {
        // Nothing happens when visitordetails is null, when there is no live visitor for uvid, or
        // when the stored details do not parse to a Hashtable.
        visitordetails?.let { visitorData ->
            val existingVisitor = LiveVisitorUtil.getLiveVisitor(uvid)
            if (existingVisitor != null) {
                val intent: Intent
                val vtDetailsHashTable = HttpDataWraper.getObject(existingVisitor.details) as? Hashtable<Any, Any>
                if (vtDetailsHashTable != null) {
                    // The values start from the stored columns, and each one is replaced only when
                    // the payload supplies the matching field.
                    var department: Long = existingVisitor.department
                    var chid: String? = existingVisitor.chatId
                    val attender: Long? = existingVisitor.attender
                    var status: Int? = existingVisitor.status
                    var crmType = existingVisitor.crmType
                    var integdata = existingVisitor.integrationData


                    val path: Any? = visitorData["path"]
                    val name: Any? = visitorData["name"]
                    val email: Any? = visitorData["email"]
                    val phone: Any? = visitorData["phone"]
                    val action: Any? = visitorData["action"]
                    val chats: Any? = visitorData["chats"]
                    val latime: Any? = visitorData["latime"]
                    val integObj: Any? = visitorData["integdata"]
                    val attenderrr: Any? = visitorData["attender"]
                    val departmentObj: Any? = visitorData["department"]
                    val cuid: Any? = visitorData["cuid"]
                    val visitorId: Any? = visitorData["visitorid"]
                    val chidcustomactionsperformedObj: Any? = visitorData["chid"]

                    val statusObj: Any? = visitorData["status"]
                    val customactionsperformedObj: Any? = visitorData["customactionsperformed"]


                    // name, email and phone are stored as strings. Numeric fields are normalized
                    // with toIntOrZero or toLongOrZero, so a value that does not parse becomes 0.
                    if (name != null) {
                        vtDetailsHashTable["name"] = name.toString()
                    }
                    if (email != null) {
                        vtDetailsHashTable["email"] = email.toString()
                    }
                    if (phone != null) {
                        vtDetailsHashTable["phone"] = phone.toString()
                    }
                    if (action != null) {
                        vtDetailsHashTable["action"] = AppUtils.toIntOrZero(action)
                    }
                    if (chats != null) {
                        vtDetailsHashTable["chats"] = AppUtils.toIntOrZero(chats)
                    }
                    if (latime != null) {
                        vtDetailsHashTable["latime"] = AppUtils.toLongOrZero(latime)
                    }
                    if (statusObj != null) {
                        vtDetailsHashTable["status"] = AppUtils.toIntOrZero(statusObj)
                    }
                    // The department updates both the details table and the department column.
                    if (departmentObj != null) {
                        vtDetailsHashTable["department"] = AppUtils.toLongOrZero(departmentObj)
                        department = AppUtils.toLongOrZero(departmentObj)
                    }
                    if (customactionsperformedObj != null) {
                        vtDetailsHashTable["customactionsperformed"] = customactionsperformedObj
                    }
                    if (chidcustomactionsperformedObj != null) {
                        chid = chidcustomactionsperformedObj.toString()
                    }
                    // cuid is preferred over visitorid, and either must parse as a Long. When both
                    // are absent, null is passed on.
                    val visitorLongId: Long? = if (cuid != null) {
                        cuid.toString().toLong()
                    } else if (visitorId != null) {
                        visitorId.toString().toLong()
                    } else {
                        null
                    }
                    // An attender in the payload replaces the stored one.
                    val attenderId: Long? = if (attenderrr != null) attenderrr.toString().toLong() else attender
                    // Status rules: action 3 sets -3 only when the payload attender is the
                    // logged-in user, and otherwise keeps the stored status even if a status is
                    // sent. Action 4 sets 3. Otherwise the payload status is used if present; for
                    // example, action 4 with status 1 gives 3.
                    if (action != null && action.toString().toInt() == 3) {
                        if (attenderrr != null && attenderrr.toString().toLong() == AppUtils.getLoggedInUserId()) {
                            status = -3
                        }
                    }else if (action != null && action.toString().toInt() == 4) {
                        status = 3
                    }else if (statusObj != null) {
                        status = statusObj.toString().toInt()
                    }
                    // crmType is taken from the first provider entry, checking Contact for 1, then
                    // Lead for 2, then JunkLead for 5; otherwise it is kept. integdata is
                    // re-serialized whenever integObj is a Hashtable, even when there is no
                    // provider entry.
                    if (integObj is Hashtable<*,*>) {
                        var crmdata: Hashtable<*,*>? = integObj["ZohoCRM"] as? Hashtable<*, *>
                        if (crmdata == null) {
                            crmdata = integObj["Salesforce"] as? Hashtable<*, *>
                        }
                        if (crmdata != null) {
                            if (crmdata.containsKey("Contact")) {
                                crmType = 1
                            } else if (crmdata.containsKey("Lead")) {
                                crmType = 2
                            } else if (crmdata.containsKey("JunkLead")) {
                                crmType = 5
                            }
                        }
                        integdata = HttpDataWraper.getString(integObj)
                    }
                    if (path is Hashtable<*,*>) {
                        val uuid = existingVisitor.uuid
                        val existingChatId = existingVisitor.chatId
                        // Only when e parses to 1 and h is a string are cpage and cpagetitle
                        // updated. In that case a Path message is also inserted into the visitor's
                        // stored chat, if that chat id is not blank.
                        if (path["e"].toString().toInt() == 1) {
                            val page = path["h"]
                            if (page is String) {
                                vtDetailsHashTable["cpage"] = page
                                vtDetailsHashTable["cpagetitle"] = path["p"].toString()
                                if (existingChatId != null && !existingChatId.isBlank()) {
                                    MessagesUtil.insertMessageObject(HttpDataWraper.getString(path), existingChatId, "", "", System.currentTimeMillis(), MessageType.Path, "", null, null, null, null, null, null, null, null)
                                }
                            }
                        }
                        // The module 102 broadcast, carrying uuid and the serialized path, is sent
                        // whenever path is a Hashtable, whatever the value of e.
                        intent = Intent("SALESIQRECEIVER")
                        intent.putExtra("module", "102")
                        intent.putExtra("uuid", uuid)
                        intent.putExtra("data", HttpDataWraper.getString(path))
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                    }
                    val updatedDetails = HttpDataWraper.getString(vtDetailsHashTable)

                    // The merged details and all column values are written in one call, keyed by
                    // uvid.
                    LiveVisitorUtil.updateLiveVisitor(updatedDetails, department, chid, visitorLongId, attenderId, status, crmType, integdata, uvid)

                    val helper = ArticlesAndFaqsCache.getInstance()
                    // isPaused is set on the cache after every update that reaches this point.
                    helper.isPaused = true


                }
            }
        }

    }
}
