package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Message(
    @field:JsonKey("message_id") val id: String
) {
    @Keep
    data class RespondedMessage @JvmOverloads constructor(
        @field:JsonKey("type") val type: MessageType? = null,
        @field:JsonKey("value") val value: Any? = null,
        @field:JsonKey("id") val id: String? = null
    ) {
        @Keep
        data class Value(
            @field:JsonKey("value") val value: String? = null,
            @field:JsonKey("label") val label: String? = null
        ) {
            /**
             * A Value whose own value is null never equals any Value, not even itself, and two
             * Values are equal only when both value and label match.
             */
            override fun equals(other: Any?): Boolean {
                if (other !is Value) return false
                val value = this.value ?: return false

                return value == other.value && label == other.label
            }

            companion object {
                @JvmStatic
                fun List<Value>.getLabels(): List<String> {
                    // Entries with a null label are dropped rather than turned into empty strings,
                    // so the result can be shorter than the input.
                    return filter { it.label != null }.map { it.label.orEmpty() }
                }
            }
        }
    }

    enum class MessageStatus {
        @JsonKey("sending") Sending, @JsonKey("uploading") Uploading, @JsonKey("sent") Sent, @JsonKey("failure") Failure, @JsonKey(
        "wms_failure") WmsFailure, @JsonKey("waiting_for_wms") WaitingForWms;

        companion object {
            /**
             * Anything unmatched, including "waiting_for_wms", becomes Failure, so this never
             * returns WaitingForWms.
             */
            internal fun from(value: String): MessageStatus = when (value) {
                "uploading" -> Uploading
                "sent" -> Sent
                "wms_failure" -> WmsFailure
                "sending" -> Sending
                else -> { Failure }
            }

            /**
             * WmsFailure counts as failed alongside Failure; WaitingForWms does not.
             */
            @JvmStatic
            fun MessageStatus.isFailed() = this in listOf(Failure, WmsFailure)
        }
    }

    /**
     * stringValue is what from() compares against, so it has to stay identical to the JsonKey name
     * or serialized and parsed values will disagree.
     */
    enum class MessageType(val stringValue: String) {
        @JsonKey("question") Question("question"),
        @JsonKey("text") Text("text"),
        @JsonKey("image") Image("image"),
        @JsonKey("audio") Audio("audio"),
        @JsonKey("video") Video("video"),
        @JsonKey("file") File("file"),
        @JsonKey("info") InfoMessage("info"),
        @JsonKey("feedback") Feedback("feedback"),
        @JsonKey("applogs") RequestLog("applogs"),
        @JsonKey("inline_form") InlineForm("inline_form"),
        @JsonKey("article") Article("article"),
        @JsonKey("company") WidgetCompany("company"),
        @JsonKey("select") WidgetSingleSelection("select"),
        @JsonKey("happiness-rating") WidgetHappinessRating("happiness-rating"),
        @JsonKey("like") WidgetLikeRating("like"),
        @JsonKey("multiple-select") WidgetMultiSelect("multiple-select"),
        @JsonKey("calendar") WidgetCalendar("calendar"),
        @JsonKey("star-rating") WidgetStarRating("star-rating"),
        @JsonKey("range-calendar") WidgetRangeCalendar("range-calendar"),
        @JsonKey("timeslots") WidgetTimeslots("timeslots"),
        @JsonKey("date-timeslots") WidgetDateTimeslots("date-timeslots"),
        @JsonKey("widget_location") WidgetLocation("widget_location"),
        @JsonKey("slider") WidgetSlider("slider"),
        @JsonKey("range-slider") WidgetRangeSlider("range-slider"),
        @JsonKey("name") WidgetInputName("name"),
        @JsonKey("email") WidgetInputEmail("email"),
        @JsonKey("tel") WidgetInputTelephone("tel"),
        @JsonKey("url") WidgetInputUrl("url"),
        @JsonKey("drop-down") WidgetInputDropdown("drop-down"),
        @JsonKey("password") WidgetInputPassword("password"),
        @JsonKey("images") WidgetImage("images"),
        @JsonKey("links") WidgetLinks("links"),
        @JsonKey("articles") WidgetArticles("articles"),
        @JsonKey("single-product") WidgetSingleProduct("single-product"),
        @JsonKey("multiple-product") WidgetMultipleProduct("multiple-product"),
        @JsonKey("suggestions") WidgetSuggestions("suggestions"),
        @JsonKey("widget_video") WidgetVideo("widget_video"),
        @JsonKey("widget_file_upload") WidgetFileUpload("widget_file_upload"),
        @JsonKey("location") Location("location"),
        @JsonKey("skip") Skip("skip"),
        @JsonKey("reopen_question") ReopenQuestion("reopen_question"),
        @JsonKey("load_more") LoadMore("load_more"),
        @JsonKey("ignore") Ignore("ignore"),
        @JsonKey("visitor_name") VisitorName("visitor_name"),
        @JsonKey("visitor_email") VisitorEmail("visitor_email"),
        @JsonKey("visitor_phone") VisitorPhone("visitor_phone"),
        @JsonKey("campaign") Campaign("campaign");

        companion object {
            /**
             * Location is a visitor type, but Location strings do not parse to it through from().
             */
            private val visitorMessageTypes =
                listOf(Question, Text, Image, Audio, Video, File, Location)
            private val nonEditableMessageTypes = listOf(Question, Image, Audio, Video, File)
            private val nonDeletableMessageTypes = listOf(Question)

            // Unmatched values fall back to Text; "visitor_name" is also read as WidgetInputName.
            @JvmStatic
            fun from(value: String): MessageType {
                // WidgetCompany, Location, Skip, LoadMore, Ignore, VisitorName, VisitorEmail,
                // VisitorPhone and Campaign are not listed, so their strings come back as Text. A
                // type added to the enum must also be added here to be parsed.
                return listOf(
                    Question,
                    Text,
                    Image,
                    Audio,
                    Video,
                    File,
                    InfoMessage,
                    Feedback,
                    RequestLog,
                    InlineForm,
                    Article,
                    WidgetSingleSelection,
                    WidgetHappinessRating,
                    WidgetLikeRating,
                    WidgetMultiSelect,
                    WidgetCalendar,
                    WidgetStarRating,
                    WidgetRangeCalendar,
                    WidgetTimeslots,
                    WidgetDateTimeslots,
                    WidgetLocation,
                    WidgetSlider,
                    WidgetRangeSlider,
                    WidgetInputName,
                    WidgetInputEmail,
                    WidgetInputTelephone,
                    WidgetInputUrl,
                    WidgetInputDropdown,
                    WidgetInputPassword,
                    WidgetImage,
                    WidgetLinks,
                    WidgetArticles,
                    WidgetSingleProduct,
                    WidgetMultipleProduct,
                    WidgetSuggestions,
                    WidgetVideo,
                    ReopenQuestion,
                    WidgetFileUpload
                ).find {
                    value == it.stringValue || (it == WidgetInputName && value == "visitor_name")
                } ?: Text
            }

            @JvmStatic
            fun isVisitorMessageType(type: MessageType) = type in visitorMessageTypes

        }

        fun isEditable(): Boolean {
            // Only Question and media messages are locked; Text, Location and every widget type
            // count as editable.
            return !nonEditableMessageTypes.contains(this)
        }

        fun isDeletable(): Boolean {
            // Question is the only type that cannot be deleted.
            return !nonDeletableMessageTypes.contains(this)
        }
    }

    @Keep
    data class User(
        @field:JsonKey("name", alternate = ["dname", "operatorname"]) val name: String?,
        @field:JsonKey("id") val id: String?,
        @field:JsonKey("lsuid") val lsuid: String?,
        @field:JsonKey("image_file_key", alternate = ["image_fkey"]) val imageFileKey: String?
    )

}
