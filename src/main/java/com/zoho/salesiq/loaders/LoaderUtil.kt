/*
 * Turns a serialized chat info event into a localized, readable line for a chat view.
 * getInfoMessage parses the payload with HttpDataWraper into a Hashtable, normalizes its mode
 * value and branches on it. Each branch reads the operator and other parties through the private
 * get, which tries the requested key first and then a fixed alternate name. Names are resolved
 * through SalesIQUtil before falling back to the name carried in the payload, then formatted into
 * string resources from the application context. A missing mode, or a mode no branch handles,
 * yields an empty string.
 */
package com.zoho.salesiq.loaders

import android.content.Context
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import java.util.Locale

/**
 * Stateless holder: every call parses its own payload and keeps nothing between calls, so
 * getInfoMessage can be called repeatedly with independent inputs.
 */
object LoaderUtil {

    /**
     * Keys read from the parsed payload. Several of them also trigger alternate lookups in get,
     * which maps them to the payload's other spelling, such as "message" for "msg".
     */
    private val WMS_MESSAGE = "msg"
    private val MEDIA_MODE = "mode"
    /**
     * INFO_MODE and MEDIA_MODE hold the same key string, so either one reads the same entry.
     */
    private val INFO_MODE = "mode"
    private val OPERATION_USER = "opruser"
    private val LSUID = "lsuid"
    private val ID = "id"
    private val NAME = "name"
    private val USERS_LIST = "userslist"
    private val TRANSFER_NAME = "transfername"
    private val TRANSFER_DETAILS = "transferdetails"
    private val DISPLAY_NAME = "dname"
    private val USER_LIST = "userlist"

    // Looks up a key, falling back to the alternate key names of the message payload
    private operator fun get(hashtable: Hashtable<*, *>, key: String): Any? {
        // Only a key the table lacks reaches the alternates. For example, get(operator, LSUID) on
        // a table holding only "id" to 5 returns 5, and "zuid" and "transferid" resolve the same
        // way. An unaliased absent key falls through to a plain lookup and returns null.
        return if (hashtable.containsKey(key)) hashtable[key] else if (key == OPERATION_USER) return hashtable["operation_user"] else if (key == LSUID || key == "zuid" || key == "transferid") hashtable["id"] else if (key == DISPLAY_NAME || key == TRANSFER_NAME) hashtable[NAME] else if (key == TRANSFER_DETAILS) hashtable["transfer_to"] else if (key == USERS_LIST || key == USER_LIST) hashtable["user_list"] else if (key == WMS_MESSAGE) hashtable["message"] else hashtable.get(key)
    }

    /**
     * Returns the formatted text for one info event, or "" when the mode is absent or unhandled.
     * The same "" comes back when a branch's conditions leave the message unset. Branches that
     * read required fields with !! or toLong throw on missing or non-numeric ids rather than
     * returning "".
     */
    fun getInfoMessage(infoMessage: String): String {
        var message = ""
        // The payload must parse to a Hashtable; any other result fails this cast.
        val messageHash = HttpDataWraper.getObject(infoMessage) as Hashtable<*, *>
        val mode = get(messageHash, INFO_MODE) as? String
        if (mode != null) {
            // Underscores and spaces are both stripped and the result is uppercased with
            // Locale.ROOT. For example "add_support_rep" becomes "ADDSUPPORTREP", and case rules
            // from the device locale cannot alter the match.
            val cleanedMode = mode.replace("_", "")
            val context: Context = SalesIQApplication.getAppContext()
            when (cleanedMode.replace(" ", "").uppercase(Locale.ROOT)) {
                "ADDSUPPORTREP" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatorId = (get(operator!!, LSUID)!!).toString() + ""
                    val ccUser = get(messageHash, USER_LIST) as Hashtable<*, *>?
                    val addedUserId = (get(ccUser!!, LSUID)!!).toString() + ""

                    // A name known locally takes precedence over the display name sent in the
                    // payload.
                    var operatorName: String? = SalesIQUtil.getUserName(operatorId.toLong())
                    if (operatorName == null) {
                        operatorName = get(operator, DISPLAY_NAME).toString()
                    }

                    var addedUserName: String? = SalesIQUtil.getUserName(addedUserId.toLong())
                    if (addedUserName == null) {
                        addedUserName = get(ccUser, DISPLAY_NAME).toString()
                    }
                    message = String.format(context.resources.getString(R.string.chat_infomsg_addsuprep), operatorName, addedUserName)
                }

                "ACCEPTFORWARD" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatorName = get(operator!!, DISPLAY_NAME)
                    message = context.resources.getString(R.string.chat_infomsg_accept_forward)
                    message = String.format(message, operatorName.toString())
                }

                "FORWARDSUPPORT" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatorName = get(operator!!, DISPLAY_NAME)
                    message = context.resources.getString(R.string.chat_infomsg_forward_support)
                    message = String.format(message, operatorName.toString())
                }

                "BLOCKVISITOR" -> {
                    var visitorJID = ""

                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatorId = (get(operator!!, LSUID)!!).toString() + ""
                    val operatorLSUID = operatorId.toLong()
                    // The visitor is identified by the "ip" entry. When it is absent the formatted
                    // message gets an empty string.
                    val visitor = get(messageHash, "ip")
                    if (visitor != null) {
                        visitorJID = visitor.toString()
                    }

                    var operatorName = SalesIQUtil.getUserName(operatorLSUID)
                    if (operatorName == null) {
                        operatorName = get(operator, DISPLAY_NAME).toString()
                    }
                    message = String.format(context.resources.getString(R.string.chat_infomsg_blockip), operatorName, visitorJID)
                }

                "VISITORNAMECHANGE" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    var visitorname = (get(messageHash, WMS_MESSAGE)!!).toString() + ""
                    val operatorName = SalesIQUtil.unescapeHtml((get(operator!!, DISPLAY_NAME)!!).toString() + "")
                    // Removes "update" in any case from the change set, so "updateEmail" yields
                    // "Email". That remainder selects both the visitor data key and the
                    // field-specific string resource name.
                    val metainfo = get(messageHash, "changeset")!!.toString().replace("update", "", ignoreCase = true)
                    var msgsize = 0
                    // msgsize defaults to 0 when absent. Only a value of exactly 1 leads to the
                    // field-specific wording below.
                    if (get(messageHash, "msgsize") != null) {
                        msgsize = ("" + get(messageHash, "msgsize")!!).toInt()
                    }
                    if (visitorname.isBlank()) {
                        var property = ""
                        // Two spellings of the visitor data table are accepted, and the uppercase
                        // one is checked first. If neither exists, property stays empty and the
                        // name stays blank.
                        if (messageHash.containsKey("VISITORDATA")) {
                            property = "VISITORDATA"
                        } else if (messageHash.containsKey("visitor_data")) {
                            property = "visitor_data"
                        }

                        if (property.length > 0) {
                            val data = get(messageHash, property)
                            val propertyTable = data as Hashtable<*, *>?
                            if (propertyTable!!.containsKey(metainfo)) {
                                val value = get(propertyTable, metainfo)
                                // The stored value must be a String, otherwise this cast throws.
                                visitorname = value as String
                            }
                        }
                    }
                    // A field-specific string is looked up by name; the generic change string is the fallback
                    if (msgsize == 1) {
                        // The literal "Visitor" as operator name marks a change made by the
                        // visitor, which uses the variant without an operator argument.
                        if (operatorName == "Visitor") {
                            // The resource name is built at run time, for example
                            // "chat.infomsg.visitorEmailchange.vis". If no matching string exists,
                            // the lookup throws and the catch supplies the generic visitor-change
                            // text.
                            val key = "chat.infomsg.visitor$metainfo" + "change.vis"
                            try {
                                val identifier = SalesIQApplication.getAppContext().resources.getIdentifier(key, "string", context.packageName)
                                message = context.resources.getString(identifier)
                                message = String.format(message, visitorname)
                            } catch (e: Exception) {
                                message = context.resources.getString(R.string.chat_infomsg_visitorchange_vis)
                            }
                        } else {
                            var key = "chat.infomsg.visitor$metainfo"
                            key = "${key}change"
                            try {
                                val identifier = SalesIQApplication.getAppContext().resources.getIdentifier(key, "string", context.packageName)
                                message = context.resources.getString(identifier)
                                // The field-specific string takes the operator name and then the
                                // visitor name. The generic fallback takes only the operator name.
                                message = String.format(message, operatorName, visitorname)
                            } catch (e: Exception) {
                                message = context.resources.getString(R.string.chat_infomsg_visitorchange)
                                message = String.format(message, operatorName)
                            }

                        }
                    } else {
                        if (operatorName == "Visitor") {
                            message = context.resources.getString(R.string.chat_infomsg_visitorchange_vis)
                        } else {
                            message = context.resources.getString(R.string.chat_infomsg_visitorchange)
                            message = String.format(message, operatorName)
                        }
                    }
                }

                "USERADDED" -> {
                    var operatorName: String? = ""
                    val operatoruser = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatoruserId = (get(operatoruser!!, "zuid")!!).toString() + ""

                    // A safe cast is used here, so a missing or non-table users list returns "" at
                    // once instead of throwing.
                    val addedUser = get(messageHash, USERS_LIST) as? Hashtable<*, *>

                    if(addedUser == null)
                        return ""
                    val keyss = addedUser.keys
                    var addedUsersList = ""
                    // Each entry maps a user id to a name. A null name is resolved by parsing the
                    // id as a long, which throws for a non-numeric id.
                    for (key in keyss) {
                        val userEntry = addedUser[key]
                        var value: String? = userEntry?.toString() ?: SalesIQUtil.getUserName(key!!.toString().toLong())
                        addedUsersList += ",$value"
                    }
                    // Names were joined with a leading comma each. Dropping the first character
                    // turns ",A,B" into "A,B".
                    if (addedUsersList.isNotEmpty()) {
                        addedUsersList = addedUsersList.substring(1, addedUsersList.length)
                    }

                    // Ids starting with "LD" are resolved through the String lookup, and all other
                    // ids are parsed as longs.
                    if (operatoruserId.startsWith("LD")) {
                        operatorName = SalesIQUtil.getUserName(operatoruserId)
                    } else {
                        operatorName = SalesIQUtil.getUserName(operatoruserId.toLong())
                    }
                    if (operatorName == null) {
                        operatorName = get(operatoruser, DISPLAY_NAME)?.toString()
                    }

                    operatorName = operatorName ?: ""
                    // Both parts must be non-blank. Otherwise message stays "" and nothing is
                    // shown for the event.
                    if (!addedUsersList.isBlank() && !operatorName.isBlank()) {
                        message = String.format(context.resources.getString(R.string.chat_infomsg_useradded), operatorName,
                                addedUsersList)
                    }
                }

                "USERDELETED", "DELETEMEMBER" -> {
                    val operatoruser = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatoruserId = (get(operatoruser!!, "zuid")!!).toString() + ""

                    val addedUser = get(messageHash, USERS_LIST) as Hashtable<*, *>?

                    if(addedUser != null && addedUser.containsKey("id")) {
                        val userId = (get(addedUser, "id").toString())
                        var dName = get(addedUser, DISPLAY_NAME) as? String

                        if (dName == null) {
                            // Ids that are not numeric use the String lookup, so both id forms are
                            // handled without throwing.
                            dName = if (userId.toLongOrNull() == null) { SalesIQUtil.getUserName(userId) } else { SalesIQUtil.getUserName(userId.toLong()) }
                        }

                        var operatorName : String? = if (operatoruserId.toLongOrNull() == null) { SalesIQUtil.getUserName(operatoruserId) } else { SalesIQUtil.getUserName(operatoruserId.toLong()) }
                        if (operatorName == null) {
                            operatorName = get(operatoruser, DISPLAY_NAME)?.toString()
                        }

                        operatorName = operatorName ?: ""

                        // Removing oneself reads as leaving. The departing user's name is looked
                        // up again from the id rather than taken from dName.
                        if(userId == operatoruserId) {
                            message = String.format(context.resources.getString(R.string.chat_message_info_user_left), if (userId.toLongOrNull() == null) { SalesIQUtil.getUserName(userId) } else { SalesIQUtil.getUserName(userId.toLong()) })
                        }
                        else if (!dName.isNullOrEmpty() && !operatorName.isBlank()) {
                            message = String.format(context.resources.getString(R.string.chat_message_info_user_removed),
                                operatorName, dName)
                        }
                    }
                }

                "CHATMONITORJOIN" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatorId = (get(operator!!, LSUID)!!).toString() + ""

                    var operatorName: String? = SalesIQUtil.getUserName(operatorId.toLong())
                    if (operatorName == null) {
                        operatorName = get(operator, DISPLAY_NAME).toString()
                    }
                    message = String.format(context.resources.getString(R.string.chat_infomsg_admin_join), operatorName)
                }

                "TRANSFER" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatorId = (get(operator!!, LSUID)!!).toString() + ""
                    val transferDetails = get(messageHash, TRANSFER_DETAILS) as Hashtable<*, *>?

                    val transferTo = SalesIQUtil.getString(get(transferDetails!!, TRANSFER_NAME))

                    var operatorName: String? = SalesIQUtil.getUserName(operatorId.toLong())
                    if (operatorName == null) {
                        operatorName = get(operator, DISPLAY_NAME).toString()
                    }
                    message = String.format(context.resources.getString(R.string.chat_infomsg_transfer), operatorName, transferTo)
                }

                "JOINSUPPORT" -> {
                    var operatorName: String? = ""
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?

                    operatorName = SalesIQUtil.getString(get(operator!!, DISPLAY_NAME))
                    // The lsuid must parse as a long here. Matching the current portal user
                    // switches to "you" wording, and an empty payload name becomes "User".
                    val operatorId = SalesIQUtil.getString(get(operator, LSUID)).toLong()
                    if (operatorId == SalesIQUtil.getCurrentPortalUserID()) {
                        operatorName = context.getString(R.string.chat_you)
                    } else if (TextUtils.isEmpty(operatorName)) {
                        operatorName = "User"
                    }

                    // The same comparison picks the format string, so the "you" text is used
                    // whenever the name was replaced above.
                    if (operatorId == SalesIQUtil.getCurrentPortalUserID()) {
                        message = String.format(context.resources.getString(R.string.chat_infomsg_bot_takeover_you), operatorName)
                    } else {
                        message = String.format(context.resources.getString(R.string.chat_infomsg_bot_takeover), operatorName)
                    }
                }

                "VTRANSLANGUAGE" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>

                    // A missing display name formats as the text "null", because toString is
                    // called on the possibly-null lookup.
                    message = String.format(context.resources.getString(R.string.translations_gdpr_reject), get(operator, DISPLAY_NAME).toString())
                }

                "ENDSUPPORT" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatorId = (get(operator!!, LSUID)!!).toString() + ""

                    var operatorName: String? = SalesIQUtil.getUserName(operatorId.toLong())
                    if (operatorName == null) {
                        operatorName = get(operator, DISPLAY_NAME).toString()
                    }
                    message = String.format(context.resources.getString(R.string.chat_infomsg_endsupport), operatorName)
                }

                "CLOSESUPPORT" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatorId = (get(operator!!, LSUID)!!).toString() + ""

                    var operatorName: String? = SalesIQUtil.getUserName(operatorId.toLong())
                    if (operatorName == null) {
                        operatorName = get(operator, DISPLAY_NAME).toString()
                    }
                    message = String.format(context.resources.getString(R.string.chat_infomsg_close_support), operatorName)
                }

                "REOPEN" -> {
                    var name: String? = ""
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?

                    name = SalesIQUtil.getString(get(operator!!, DISPLAY_NAME))
                    val id = SalesIQUtil.getString(get(operator, LSUID))
                    // The comparison is done on strings, so an id with extra formatting such as
                    // leading zeros does not count as the current user.
                    if (id == SalesIQUtil.getCurrentPortalUserID().toString()) {
                        name = context.getString(R.string.chat_you)
                    } else if (TextUtils.isEmpty(name)) {
                        name = "User"
                    }

                    if (id == SalesIQUtil.getCurrentPortalUserID().toString()) {
                        message = String.format(context.resources.getString(R.string.chat_infomsg_reopened_you), name)
                    } else {
                        message = String.format(context.resources.getString(R.string.chat_infomsg_reopened), name)
                    }
                }

                "VISITORLEFT" -> message = context.resources.getString(R.string.chat_infomsg_visitor_left)
                "VISITORENDED" -> message = SalesIQUtil.getString(get(messageHash, WMS_MESSAGE))
                "ACCEPTTRANSFER" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatorId = (get(operator!!, LSUID)!!).toString() + ""

                    var operatorName: String? = SalesIQUtil.getUserName(operatorId.toLong())
                    if (operatorName == null) {
                        operatorName = get(operator, DISPLAY_NAME).toString()
                    }
                    // The current portal user gets a fixed text without a name argument. Everyone
                    // else gets the resolved operator name.
                    if (operatorId.toLong() == SalesIQUtil.getCurrentPortalUserID()) {
                        message = context.resources.getString(R.string.chat_info_msg_transfer_accept_you)
                    } else {
                        message = String.format(context.resources.getString(R.string.chat_info_msg_transfer_accept), operatorName)
                    }
                }

                "REJECTTRANSFER" -> {
                    val operator = get(messageHash, OPERATION_USER) as Hashtable<*, *>?
                    val operatorId = (get(operator!!, LSUID)!!).toString() + ""

                    var operatorName: String? = SalesIQUtil.getUserName(operatorId.toLong())
                    if (operatorName == null) {
                        operatorName = get(operator, DISPLAY_NAME).toString()
                    }
                    message = String.format(context.resources.getString(R.string.chat_infomsg_declinetransfer), operatorName)
                }

                "MEDIA" -> {
                    // The media details arrive as a serialized string inside the payload and are
                    // parsed a second time. The operator user inside them is parsed once more.
                    val operation = SalesIQUtil.getString(get(messageHash, "operation"))
                    val media = SalesIQUtil.getString(get(messageHash, "media"))
                    val mediaHashtable = HttpDataWraper.getObject(media) as Hashtable<*, *>?
                    val mediaMode = SalesIQUtil.getString(get(mediaHashtable!!, "mode"))
                    val visitorAccess = SalesIQUtil.getBoolean(get(mediaHashtable, "visitoraccess"))
                    val operatoruser = HttpDataWraper.getObject(SalesIQUtil.getString(get(mediaHashtable, OPERATION_USER))) as Hashtable<*, *>?

                    val lsuid = SalesIQUtil.getLong(get(operatoruser!!, LSUID))
                    var operatorName = SalesIQUtil.getString(get(operatoruser, DISPLAY_NAME))

                    // A null lsuid counts as not the current user.
                    val isChatOperator = (lsuid != null && lsuid == SalesIQUtil.getCurrentPortalUserID())
                    // Missed calls and visitor-access calls keep the raw payload name here,
                    // because their branches below choose the name themselves.
                    if (!(operation.equals("call_miss", ignoreCase = true) || visitorAccess)) {
                        if (isChatOperator) {
                            operatorName = context.getString(R.string.chat_you)
                        } else if (TextUtils.isEmpty(operatorName)) {
                            operatorName = "User"
                        }
                    }

                    if (operation.equals("call_end", ignoreCase = true)) {
                        var userName: String? = ""
                        // For example, with visitorAccess false the caller is always shown as
                        // "you", whoever ended the call. Only a visitor-access call by someone
                        // else looks the name up by lsuid.
                        if (!isChatOperator && visitorAccess) {
                            userName = SalesIQUtil.getUserName(lsuid!!)
                        } else {
                            userName = context.getString(R.string.chat_you)
                        }
                        val callDuration = SalesIQUtil.getString(get(mediaHashtable, "duration"))
                        message = String.format(context.resources.getString(R.string.chat_infomsg_call_endcall), userName, callDuration)
                    } else if (operation.equals("call_reject", ignoreCase = true)) {
                        // The current user's own rejection and a peer's rejection use different
                        // strings, both with the same name argument.
                        if (!visitorAccess && isChatOperator) {
                            message = String.format(context.resources.getString(R.string.chat_infomsg_call_reject), operatorName)
                        } else {
                            message = String.format(context.resources.getString(R.string.chat_infomsg_call_reject_peer), operatorName)
                        }
                    } else if (operation.equals("call_miss", ignoreCase = true)) {
                        // In visitor mode a missed call names the operator looked up by lsuid, or
                        // "you" for the current user. In agent or operator mode only the current
                        // user is renamed, and other modes keep the payload name unchanged.
                        if (mediaMode.equals("visitor", ignoreCase = true)) {
                            if (!isChatOperator) {
                                operatorName = SalesIQUtil.getUserName(lsuid!!)
                            } else {
                                operatorName = context.getString(R.string.chat_you)
                            }
                        } else if (mediaMode.equals("agent", ignoreCase = true) || mediaMode.equals("operator", ignoreCase = true)) {
                            if (isChatOperator) {
                                operatorName = context.getString(R.string.chat_you)
                            }
                        }
                        message = String.format(context.resources.getString(R.string.chat_infomsg_call_missed), operatorName)
                    } else if (operation.equals("call_cancel", ignoreCase = true)) {
                        // Operations other than end, reject, miss and cancel leave message as "".
                        message = String.format(context.resources.getString(R.string.chat_infomsg_call_terminated), operatorName)
                    }
                }
            }
        }
        // Every path that does not throw returns a non-null string, and an empty string means no
        // display text.
        return message
    }

    /**
     * A ClickableSpan that only carries a link string. Its onClick does nothing, and the class is
     * open so a subclass can supply click handling while reading link.
     */
    open class CustomLinkClickableSpan(val link: String) : ClickableSpan() {
        override fun onClick(widget: View) {}
    }
}
