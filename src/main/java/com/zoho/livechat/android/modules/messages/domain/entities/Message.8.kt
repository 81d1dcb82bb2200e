package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import unnamed.DeserializeWith
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keep stops minification from removing or renaming this class and its nested types. Without it,
 * the JsonKey-annotated properties could be stripped or renamed before JSON is mapped onto them.
 */
@Keep
data class Message(

    @JsonKey("mode")
    val mode: MessageMode?

    ) {

    /**
     * Every field is nullable and so may be absent from the payload. The exception is
     * hideCustomMessage, which falls back to false when a Kotlin caller omits it.
     */
    @Keep
    data class Meta(
        @JsonKey("display_card")
        val displayCard: DisplayCard?,

        @JsonKey("input_card")
        val inputCard:InputCard?,

        @JsonKey("hand_off")
        val canHandOff:Boolean?,

        @JsonKey("handoff_config")
        val handOffConfiguration: HandOffConfiguration?,

        @JsonKey("typing_delay")
        val typingDelay:Long?,

        @JsonKey("version")
        val version:Int?,

        @JsonKey("suggestions")
        val suggestions:List<Any>?,

        @JsonKey("operation_user")
        val operationUser:JsonElement?,

        @JsonKey("card_data")
        val cardData: CardData?,

        @JsonKey("skippable")
        val isSkippable:Boolean?,

        @JsonKey("action")
        val action:String?,

        @JsonKey("form_msg")
        val isFormMessage:Boolean?,

        @JsonKey("campaign_suggestions")
        val campaignSuggestions: List<CampaignSuggestion>?,

        @JsonKey("hide_input")
        val hideInput:Boolean?,

        @JsonKey("resource_type")
        val resourceType:String?,

        @JsonKey("creator")
        val creator:User?,

        @JsonKey("last_modifier")
        val lastModifier:User?,

        @JsonKey("title")
        val resourceTitle:String?,

        @JsonKey("behaviour")
        val behaviour:String?,

        @JsonKey("last_modified_time")
        val lastModifiedTime:Long?,

        @JsonKey("created_time")
        val createdTime:Long?,

        @JsonKey("user_list")
        val userList: JsonElement?,

        @JsonKey("mode")
        val mode:String?,

        @JsonKey("allow_typing")
        val allowTyping:Boolean?,

        @JsonKey("id")
        val resourceId:String?,

        @JsonKey("field_name")
        val fieldName:String?,

        @JsonKey("meta_type")
        val metaType:ContentModerationType?,

        @JsonKey("has_custom_message")
        val hasCustomMessage:Boolean?,

        @JsonKey("format")
        val format:String?,

        @JsonKey("hide_custom_message")
        val hideCustomMessage:Boolean=false,
        ) {

        // Each constant is tied to its JsonKey string, which is the value exchanged on the wire.
        // Renaming a constant leaves that mapping intact, but editing the string changes which
        // value matches.
        enum class ContentModerationType{
            @JsonKey("content_moderation_warning")
            ContentModerationWaring,

            @JsonKey("content_moderation_close")
            ContentModerationClose,

            @JsonKey("content_moderation_block")
            ContentModerationBlock
        }

        @Keep
        data class CardData(
            @JsonKey("type")
            val type: String?,

            @JsonKey("value")
            val value: Value?
        ){
            /**
             * Writes out the same text a data class would generate, so log output keeps these
             * labels even if the properties are renamed.
             */
            override fun toString(): String {
                return "CardData(type=$type, value=$value)"
            }

            @Keep
            data class Value(
                @JsonKey("image")
                val image: String?,

                @JsonKey("lat")
                val latitude: String?,

                @JsonKey("lng")
                val longitude: String?,

                @JsonKey("state")
                val state: String?,

                @JsonKey("street")
                val street: String?
            ){
                /**
                 * The labels use the property names, so the lat and lng keys print as latitude and
                 * longitude.
                 */
                override fun toString(): String {
                    return "Value(image=$image, latitude=$latitude, longitude=$longitude, state=$state, street=$street)"
                }
            }

        }

        // articles is the only property here that is read through its own adapter rather than the
        // default mapping.
        @Keep
        data class DisplayCard(

            @JsonKey("image")
            val image: String?,

            @JsonKey("image_position")
            val imagePosition: ImagePosition?,

            @JsonKey("type")
            val type: MessageType?,

            @JsonKey("elements")
            val elements: List<Element>?,

            @JsonKey("links")
            val links: List<Link>?,

            @JsonKey("actions")
            val actions: List<Action>?,

            @JsonKey("url")
            val url: String?,

            @JsonKey("description")
            val description: String?,

            @JsonKey("articles")
            @DeserializeWith(ArticlesDeserializeAdapter::class)
            val articles: Articles?,

            @JsonKey("validate")
            val validation: InputValidation?,

            @JsonKey("hide_label")
            val isHideLabel: Boolean?,

            @JsonKey("title")
            val title: String?,

            @JsonKey("subtitle")
            val subTitle: String?,

            @JsonKey("phrases")
            val phrases: List<Phrase>?,

            @JsonKey("link_info")
            val linkInfo: LinkInfo?

        ) {
            /**
             * The JsonKey strings fit and fill are the wire values for these constants.
             */
            enum class ImagePosition {
                @JsonKey("fit")
                Fit,
                @JsonKey("fill")
                Fill
            }
        }

    }
}
