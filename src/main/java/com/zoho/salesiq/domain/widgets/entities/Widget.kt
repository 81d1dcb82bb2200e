package com.zoho.salesiq.domain.widgets.entities

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Widget(
    @JsonKey("details") val details: Details?,
    @JsonKey("response_id") val responseId: String,
    @JsonKey("status") val status: String?,
    @JsonKey("widget") val widget: WidgetMeta?,
    @JsonKey("error") val error: JsonElement?
) {

    @Keep
    data class Details(
        @JsonKey("sections") var sections: List<Section>?,
        @JsonKey("section") var section: Section?,
        @JsonKey("status") val status: String?,
        @JsonKey("title") val title: String,
        @JsonKey("text") val text: String?,
        @JsonKey("logo_url") var logoUrl: String?,
        @JsonKey("type") val type: String,
        @JsonKey("refresh_section") val refreshSection: Boolean?,
        @JsonKey("success_banner") val successBanner: String?,
        @JsonKey("failure_banner") val failureBanner: String?,
        @JsonKey("code") val code: Int?,
        @JsonKey("error") val error: String?,
        @JsonKey("path") val path: String?,
        @JsonKey("action") val action: Action,
        @JsonKey("actions") val actions: List<Action>,
        @JsonKey("options") val options: List<Input.Option>,
        @JsonKey("button_label") val buttonLabel: String,
        @JsonKey("form_id") val formId: String,
        @JsonKey("hint") val hint: String,
        @JsonKey("inputs") val inputs: JsonElement,
        @JsonKey("name") val name: String,
        @JsonKey("source") val source: String,
        @JsonKey("trigger_on_cancel") val triggerOnCancel: Boolean,
        @JsonKey("version") val version: Int
    ) {

        @Keep
        data class Section(
            @JsonKey("actions") val actions: List<Action>?,
            @JsonKey("inline_action") val inlineAction: Action?,
            @JsonKey("data") private val dataJsonElement: JsonElement?,
            @JsonKey("id") val id: String?,
            @JsonKey("layout") val layout: String? = null,
            @JsonKey("name") val name: String? = null,
            @JsonKey("search") val search: Boolean?,
            @JsonKey("search_hint") val searchHint: String?,
            @JsonKey("title") val title: String?,
            @JsonKey("text") val text: String?,
            @JsonKey("nodata_text") val noDataText: String?,
            @JsonKey("link") val link: String? = null,
            @JsonKey("link_hint") val linkHint: String? = null,
            @JsonKey("navigate") val navigate: Boolean? = null
        ) {

            // "data" may arrive either as a single object or as an array of objects
            val data: List<Data>?
                get() {
                    // Parsed again on every read rather than cached, so each access returns a new
                    // list. JSON null and primitives fall to the else branch and yield null, the
                    // same as a missing "data".
                    return dataJsonElement?.let { jsonElement ->
                        when {
                            jsonElement.isJsonObject -> {
                                // The object is turned back into text and parsed as a single Data.
                                // Because every Data parameter has a default, Kotlin generates a
                                // no-arg constructor, so keys absent from the JSON keep those
                                // defaults.
                                val data = Gson().fromJson(
                                    jsonElement.asJsonObject.toString(),
                                    Data::class.java
                                )
                                // A lone object is wrapped in a one-element list so callers handle
                                // one shape for both forms.
                                mutableListOf(data)
                            }
                            jsonElement.isJsonArray -> {
                                // The anonymous TypeToken subclass keeps the List<Data> element
                                // type, which erasure would otherwise drop. An empty array gives
                                // an empty list, not null.
                                val listType: Type = object : TypeToken<List<Data>>() {}.type
                                Gson().fromJson(
                                    jsonElement.asJsonArray.toString(),
                                    listType
                                )
                            }
                            else -> null
                        }
                    }
                }

            /**
             * Inside Section, "Action" refers to this class (label, name, disabled), not
             * Details.Action. So actions and inlineAction here carry no input.
             */
            @Keep
            data class Action(
                @JsonKey("label") val label: String,
                @JsonKey("name") val name: String,
                @JsonKey("disabled") val disabled: Boolean?
            )

            /**
             * Every field is optional, so one Data type can hold whichever subset of keys a
             * section's layout sends.
             */
            @Keep
            data class Data(
                @JsonKey("about") val about: String? = null,
                @JsonKey("contacts") val contacts: List<Contact>? = null,
                @JsonKey("logo_url") val logoUrl: String? = null,
                @JsonKey("name") val name: String? = null,
                @JsonKey("website") val website: String? = null,
                @JsonKey("social_media") val socialMedia: SocialMedia? = null,
                @JsonKey("label") val label: String? = null,
                @JsonKey("link") val link: String? = null,
                @JsonKey("link_hint") val linkHint: String? = null,
                @JsonKey("navigate") val navigate: Boolean? = null,
                @JsonKey("client_action") val clientAction: String? = null,
                @JsonKey("subtext") val subtext: String? = null,
                @JsonKey("text") val text: String? = null,
                @JsonKey("title") val title: String? = null,
                @JsonKey("value") val value: String? = null,
                @JsonKey("company") val companyName: String? = null,
                @JsonKey("gender") val gender: String? = null,
                @JsonKey("position") val position: String? = null,
                @JsonKey("location") val location: String? = null,
                @JsonKey("time_zone") val timeZone: String? = null,
                @JsonKey("headquarters") val headquarters: String? = null,
                @JsonKey("employees_count") val employeesCount: Number? = null,
                @JsonKey("since") val since: String? = null,
                @JsonKey("type") val type: String? = null,
                @JsonKey("sector") val sector: String? = null,
                @JsonKey("annual_revenue") val annualRevenue: String? = null,
                @JsonKey("industry") val industry: String? = null,
                @JsonKey("fund_raised") val fundRaised: String? = null,
                @JsonKey("market_capital") val marketCapital: String? = null,
                @JsonKey("technologies") val technologies: String? = null,
                @JsonKey("tags") val tags: String? = null,
                @JsonKey("alexa_rank_us") val alexaRankUs: Number? = null,
                @JsonKey("alexa_rank_global") val alexaRankGlobal: Number? = null
            ) {

                @Keep
                data class Contact(
                    @JsonKey("type") val type: String,
                    @JsonKey("value") val value: String
                )

                @Keep
                data class SocialMedia(
                    @JsonKey("facebook") val facebook: String?,
                    @JsonKey("linkedin") val linkedin: String?,
                    @JsonKey("twitter") val twitter: String?
                )
            }
        }

        /**
         * Java serialization only succeeds if value holds a Serializable object at runtime.
         * Otherwise writing an Input, or an Action that holds one, throws
         * NotSerializableException.
         */
        @Keep
        data class Input(
            @JsonKey("auto_search_min_results") val autoSearchMinResults: Int?,
            @JsonKey("disabled") val disabled: Boolean?,
            @JsonKey("hint") val hint: String?,
            @JsonKey("label") val label: String?,
            @JsonKey("mandatory") val mandatory: Boolean?,
            @JsonKey("max_length") val maxLength: Int?,
            @JsonKey("max") val max: Int?,
            @JsonKey("max_selections") val maxSelections: Int?,
            @JsonKey("min_characters") val minCharacters: Int?,
            @JsonKey("min_length") val minLength: Int?,
            @JsonKey("min") val min: Int?,
            @JsonKey("min_selections") val minSelections: Int?,
            @JsonKey("multiple") val multiple: Boolean?,
            @JsonKey("name") val name: String,
            @JsonKey("options") val options: List<Option>?,
            @JsonKey("placeholder") val placeholder: String?,
            @JsonKey("trigger_on_change") val triggerOnChange: Boolean?,
            @JsonKey("type") val type: String?,
            @JsonKey("value") var value: Any?
        ) : Serializable {

            /**
             * Options can nest to build a tree, and the whole tree is serialized with its parent
             * Input.
             */
            @Keep
            data class Option(
                @JsonKey("label") val label: String,
                @JsonKey("value") val value: String? = null,
                @JsonKey("options") val options: List<Option>? = null
            ) : Serializable

            @Keep
            data class DateTime(
                @JsonKey("date_time") var dateTime: String,
                @JsonKey("time_zone_id") var timeZoneId: String
            ) : Serializable
        }

        /**
         * This must stay Serializable together with Input, since an Action is written out with its
         * input.
         */
        @Keep
        data class Action(
            @JsonKey("name") val name: String,
            @JsonKey("type") val type: String,
            @JsonKey("input") val input: Input?
        ) : Serializable
    }
}
