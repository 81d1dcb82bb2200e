/*
 * Describes one conversation message as the remote API returns it, for Gson to fill from JSON
 * using the keys in the SerializedName annotations. Message holds the ids, timestamps and type,
 * and nests three groups: MessageContent for the body and event details, Meta for bot and article
 * data, and Sender. Nested classes are named without a prefix inside their enclosing class, so the
 * two OperationUser classes are told apart by scope. Gson sets fields by reflection and does not
 * enforce Kotlin nullability, so a missing key can leave a non-null property holding null.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Message.time is a Long, while MessageContent.time is a String, so comparing the two needs a
 * conversion first.
 */
data class Message(
    @SerializedName("client_message_id")
    val clientMessageId: Long,
    @SerializedName("id")
    val id: String,
    @SerializedName("last_message_time")
    val lastMessageTime: Long?,
    @SerializedName("message")
    val message: MessageContent,
    @SerializedName("meta")
    val meta: Meta?,
    @SerializedName("sender")
    val sender: Sender?,
    @SerializedName("time")
    val time: Long,
    @SerializedName("type")
    val type: String
) {
    /**
     * Nearly every field is nullable, so one class can take many message kinds, and which fields
     * are set depends on the payload. The toString below replaces the generated one, so a new
     * property shows up in logs only if it is also added to that string by hand. media is kept as
     * a raw JsonElement, so its shape is read after parsing.
     */
    data class MessageContent(
        @SerializedName("auto_reject")
        val autoReject: Boolean?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("mode")
        val mode: String?,
        @SerializedName("operation")
        val operation: String?,
        @SerializedName("operation_user")
        val operationUser: OperationUser?,
        @SerializedName("time")
        val time: String?,
        @SerializedName("dname")
        val displayName: String?,
        @SerializedName("visitorid")
        val visitorid: String?,
        @SerializedName("changelist")
        val changelist: List<String>?,
        @SerializedName("changeset")
        val changeset: String?,
        @SerializedName("comment")
        val comment: String?,
        @SerializedName("ip")
        val ip: String?,
        @SerializedName("file")
        val file: File?,
        @SerializedName("media")
        val media: JsonElement?,
        @SerializedName("call_duration")
        val callDuration: String?,
        @SerializedName("mediaid")
        val mediaid: String?,
        @SerializedName("msgsize")
        val msgsize: Int?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("translated_text")
        val translatedText: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("transfer_to")
        val transferTo: TransferTo?,
        @SerializedName("transferdetails")
        val transferDetails: TransferDetails?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("user_list")
        val userList: UserList?,
        @SerializedName("uvid")
        val uvid: String?,
        @SerializedName("visitor_data")
        val visitorData: VisitorData?,
        @SerializedName("showalert")
        val showalert: Boolean?,
    ) {
        // Printed under the payload's name "Message"
        override fun toString(): String =
            "Message(autoReject=$autoReject, message=$message, mode=$mode, operation=$operation, " +
                "operationUser=$operationUser, time=$time, displayName=$displayName, visitorid=$visitorid, " +
                "changelist=$changelist, changeset=$changeset, comment=$comment, ip=$ip, file=$file, " +
                "media=$media, callDuration=$callDuration, mediaid=$mediaid, msgsize=$msgsize, text=$text, " +
                "translatedText=$translatedText, title=$title, transferTo=$transferTo, " +
                "transferDetails=$transferDetails, type=$type, userList=$userList, uvid=$uvid, " +
                "visitorData=$visitorData, showalert=$showalert)"

        // size and both dimensions arrive as strings. For example, a size of "2048" must be parsed
        // to a number before any arithmetic or comparison.
        data class File(
            @SerializedName("blur_image")
            val blurImage: String,
            @SerializedName("dimensions")
            val dimensions: Dimensions,
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("size")
            val size: String,
            @SerializedName("type")
            val type: String,
            @SerializedName("url")
            val url: String
        ) {
            /**
             * height and width are strings, like the other File fields, so scaling a preview needs
             * them parsed first.
             */
            data class Dimensions(
                @SerializedName("height")
                val height: String,
                @SerializedName("width")
                val width: String
            )
        }

        // Inside MessageContent, operationUser here resolves to MessageContent.OperationUser,
        // whose imageFileKey is non-null.
        data class Media(
            @SerializedName("isvisitoraccess")
            val isVisitorAccess: Boolean,
            @SerializedName("operation_user")
            val operationUser: OperationUser?
        )

        // Unlike Meta.OperationUser, imageFileKey is declared non-null here. This type backs
        // MessageContent.operationUser and Media.operationUser, so moving a value between this
        // type and Meta's needs an explicit copy.
        data class OperationUser(
            @SerializedName("id")
            val id: String,
            @SerializedName("image_file_key")
            val imageFileKey: String,
            @SerializedName("name")
            val name: String
        )

        // dname and lsuid are kept exactly as the server sends them, with no parsing.
        data class TransferDetails(
            @SerializedName("dname")
            val dname: String,
            @SerializedName("lsuid")
            val lsuid: String
        )

        data class TransferTo(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )

        // TransferTo and UserList both have the shape id plus name, but they are separate types,
        // so neither can be passed where the other is expected.
        data class UserList(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )

        // chats is read as a String even though it may be a count, so it must be parsed before
        // numeric use.
        data class VisitorData(
            @SerializedName("chats")
            val chats: String,
            @SerializedName("email")
            val email: String,
            @SerializedName("first_name")
            val firstName: String,
            @SerializedName("last_attender")
            val lastAttender: String,
            @SerializedName("last_name")
            val lastName: String,
            @SerializedName("name")
            val name: String
        )
    }

    /**
     * The fields before the blank line are declared non-null, including the raw displayCard
     * JsonElement, yet Meta itself is optional on Message. The article fields after the blank line
     * are all nullable. operationUser, creator and lastModifier resolve to Meta.OperationUser.
     */
    data class Meta(
        @SerializedName("hand_off")
        val handOff: Boolean,
        @SerializedName("handoff_config")
        val handoffConfig: HandoffConfig,
        @SerializedName("typing_delay")
        val typingDelay: Int,
        @SerializedName("version")
        val version: Int,
        @SerializedName("is_question")
        val isQuestion: Boolean,
        @SerializedName("display_card")
        val displayCard: JsonElement,
        @SerializedName("meta_type")
        val metaType: String?,
        @SerializedName("operation_user")
        val operationUser: OperationUser?,
        @SerializedName("message_action")
        val messageAction: MessageAction?,

        @SerializedName("article")
        val article: String?,
        @SerializedName("created_time")
        val createdTime: String?,
        @SerializedName("creator")
        val creator: OperationUser?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("last_modified_time")
        val lastModifiedTime: String?,
        @SerializedName("last_modifier")
        val lastModifier: OperationUser?,
        @SerializedName("published_time")
        val publishedTime: String?,
        @SerializedName("resource_type")
        val resourceType: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("type")
        val type: String?
    ) {
        /**
         * ack, text and type are all required strings, so any key missing from handoff_config
         * leaves a null in a non-null property.
         */
        data class HandoffConfig(
            @SerializedName("ack")
            val ack: String,
            @SerializedName("text")
            val text: String,
            @SerializedName("type")
            val type: String
        )

        /**
         * value is an Int, so a fractional or out-of-range JSON number fails to parse instead of
         * being truncated.
         */
        data class MessageAction(
            @SerializedName("type")
            val type: String,
            @SerializedName("value")
            val value: Int
        )

        /**
         * imageFileKey is nullable here, unlike in MessageContent.OperationUser, so code that
         * reads it must handle a missing image key.
         */
        data class OperationUser(
            @SerializedName("id")
            val id: String,
            @SerializedName("image_file_key")
            val imageFileKey: String?,
            @SerializedName("name")
            val name: String
        )

    }

    /**
     * Sender has only an id and a name, with no image key, unlike either OperationUser.
     */
    data class Sender(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String
    )
}
