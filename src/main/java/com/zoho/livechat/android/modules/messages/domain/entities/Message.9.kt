package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import unnamed.hasText
import unnamed.toJsonArrayOrNull
import unnamed.toJsonObjectOrNull
import unnamed.toStringOrElementString

@Keep
internal class Message {
    @SerializedName("message_id")
    private val id: String? = null

    @Keep
    internal class Meta {
        @SerializedName("action")
        private val action: String? = null

        internal enum class ModerationAction {
            /**
             * Gson matches enum constants by these wire strings. An unrecognized string
             * deserializes to null rather than failing.
             */
            @SerializedName("content_moderation_warning")
            ContentModerationWaring,
            @SerializedName("content_moderation_close")
            ContentModerationClose,
            @SerializedName("content_moderation_block")
            ContentModerationBlock,
        }

        @Keep
        internal data class DisplayCard(
            @SerializedName("image")
            val image: String?,
            @SerializedName("image_position")
            val imagePosition: ImagePosition?,
            @SerializedName("type")
            val type: CardType?,
            @SerializedName("elements")
            val elements: List<Element>?,
            @SerializedName("links")
            val links: List<Link>?,
            @SerializedName("actions")
            val actions: List<Action>?,
            @SerializedName("url")
            val url: String?,
            @SerializedName("description")
            val description: String?,
            @JsonAdapter(ArticlesDeserializeAdapter::class) @SerializedName("articles")
            val articles: Articles?,
            @SerializedName("validate")
            val validation: InputValidation?,
            @SerializedName("hide_label")
            val isHideLabel: Boolean?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("subtitle")
            val subTitle: String?,
            @SerializedName("phrases")
            val phrases: List<Phrase>?,
            @SerializedName("link_info")
            val linkInfo: LinkInfo?,
        ) {

            /**
             * Two shapes of the same "articles" field. The adapter above picks one per payload.
             */
            @Keep
            internal sealed class Articles {
                @Keep
                internal data class NewObject(
                    val list: List<Article>?,
                ) : Articles() {
                    @Keep
                    internal data class Article(
                        @SerializedName("id")
                        val id: String? = null,
                        @SerializedName("text")
                        val text: String? = null,
                        @SerializedName("type")
                        val type: String? = null,
                        @SerializedName("language_code")
                        val languageCode: String? = null,
                    )
                }

                @Keep
                internal data class OldObject(
                    val list: List<JsonObject>?,
                ) : Articles()
            }

            internal class ArticlesDeserializeAdapter :
                JsonDeserializer<Any?> {
                // A "type" on the first entry marks the new article format; anything else is kept as raw JSON objects.
                override fun deserialize(
                    json: JsonElement?,
                    typeOfT: Type?,
                    context: JsonDeserializationContext?,
                ): Any? {
                    // Anything that is not a JSON array, including a null element, skips this
                    // block and ends up as null.
                    json?.toJsonArrayOrNull()?.let { jsonArray ->
                        val firstElement = jsonArray.firstOrNull()
                        // Only the first entry decides the format for the whole array. An empty
                        // array has no first entry, so it becomes an OldObject holding an empty
                        // list.
                        val type = firstElement?.toJsonObjectOrNull()?.get("type")?.toStringOrElementString()
                        return if (type.hasText()) {
                            // If no deserialization context is given, the list is null but a
                            // NewObject is still returned.
                            val articlesList: List<Articles.NewObject.Article>? =
                                context?.deserialize(
                                    jsonArray,
                                    object :
                                        TypeToken<List<Articles.NewObject.Article>>() {}.type,
                                )
                            Articles.NewObject(articlesList)
                        } else {
                            // Entries stay as raw JSON objects, so old-format fields are read by
                            // whoever consumes the list.
                            val articlesList: List<JsonObject>? =
                                context?.deserialize(
                                    jsonArray,
                                    object : TypeToken<List<JsonObject>>() {}.type,
                                )
                            Articles.OldObject(articlesList)
                        }
                    }
                    // Reached only when the input was not an array.
                    return null
                }
            }

            internal enum class ImagePosition {
                @SerializedName("fit")
                Fit,
                @SerializedName("fill")
                Fill,
            }

            @Keep
            internal data class Action(
                @SerializedName("label")
                val label: String?,
                @SerializedName("name")
                val name: String?,
                @SerializedName("type")
                val type: String?,
                @SerializedName("link")
                val link: String?,
                @SerializedName("clientaction_name")
                val clientActionName: String?,
            )
        }
    }
}
