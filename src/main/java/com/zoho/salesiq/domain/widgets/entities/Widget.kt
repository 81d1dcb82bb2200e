/*
 * Gson-mapped model of a widget response, built by reflection from JSON keys named in each
 * @SerializedName, with @Keep holding class and field names so that mapping still works after
 * shrinking. The top-level Widget carries a response id, optional status, details and widget
 * metadata, plus any error as raw JSON. Details nests sections, actions, options and form inputs.
 * Section parses its own "data" payload lazily through a getter rather than at load time. Form
 * input, option, date-time and action types are Serializable so they can travel through Java
 * serialization.
 */
package com.zoho.salesiq.domain.widgets.entities

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so Kotlin's non-null types such as responseId are not checked
 * during parsing and a missing key can leave them null. Error stays a JsonElement so any error
 * shape, whether object, string or array, parses without failing.
 */
@Keep
data class Widget(
    @SerializedName("details") val details: Details?,
    @SerializedName("response_id") val responseId: String,
    @SerializedName("status") val status: String?,
    @SerializedName("widget") val widget: WidgetMeta?,
    @SerializedName("error") val error: JsonElement?
) {

    /**
     * Sections, section and logoUrl are var so they can be replaced after parsing. The rest are
     * read-only. Inputs is held as raw JSON instead of a typed list, so its structure is left to
     * whoever reads it.
     */
    @Keep
    data class Details(
        @SerializedName("sections") var sections: List<Section>?,
        @SerializedName("section") var section: Section?,
        @SerializedName("status") val status: String?,
        @SerializedName("title") val title: String,
        @SerializedName("text") val text: String?,
        @SerializedName("logo_url") var logoUrl: String?,
        @SerializedName("type") val type: String,
        @SerializedName("refresh_section") val refreshSection: Boolean?,
        @SerializedName("success_banner") val successBanner: String?,
        @SerializedName("failure_banner") val failureBanner: String?,
        @SerializedName("code") val code: Int?,
        @SerializedName("error") val error: String?,
        @SerializedName("path") val path: String?,
        @SerializedName("action") val action: Action,
        @SerializedName("actions") val actions: List<Action>,
        @SerializedName("options") val options: List<Input.Option>,
        @SerializedName("button_label") val buttonLabel: String,
        @SerializedName("form_id") val formId: String,
        @SerializedName("hint") val hint: String,
        @SerializedName("inputs") val inputs: JsonElement,
        @SerializedName("name") val name: String,
        @SerializedName("source") val source: String,
        @SerializedName("trigger_on_cancel") val triggerOnCancel: Boolean,
        @SerializedName("version") val version: Int
    ) {

        /**
         * The raw "data" element is private, so callers reach it only through the data getter,
         * which normalises its shape.
         */
        @Keep
        data class Section(
            @SerializedName("actions") val actions: List<Action>?,
            @SerializedName("inline_action") val inlineAction: Action?,
            @SerializedName("data") private val dataJsonElement: JsonElement?,
            @SerializedName("id") val id: String?,
            @SerializedName("layout") val layout: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("search") val search: Boolean?,
            @SerializedName("search_hint") val searchHint: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("text") val text: String?,
            @SerializedName("nodata_text") val noDataText: String?,
            @SerializedName("link") val link: String? = null,
            @SerializedName("link_hint") val linkHint: String? = null,
            @SerializedName("navigate") val navigate: Boolean? = null
        ) {

            // "data" may arrive either as a single object or as an array of objects
            val data: List<Data>?
                get() {
                    // Each access parses the stored element again with a new Gson instance, so
                    // results are not cached and every call returns a fresh list. A missing
                    // element gives null, and so does a JSON null or a primitive, which fall
                    // through to the else branch.
                    return dataJsonElement?.let { jsonElement ->
                        when {
                            // A single object such as {"name":"A"} is decoded into one Data and
                            // wrapped, so callers always see a list.
                            jsonElement.isJsonObject -> {
                                val data = Gson().fromJson(
                                    jsonElement.asJsonObject.toString(),
                                    Data::class.java
                                )
                                mutableListOf(data)
                            }
                            jsonElement.isJsonArray -> {
                                // An anonymous TypeToken subclass keeps the List<Data> element
                                // type, which erasure would otherwise lose, so each array item is
                                // decoded as Data rather than as a map.
                                val listType: Type = object : TypeToken<List<Data>>() {}.type
                                // An array like [{"name":"A"},{"name":"B"}] yields two Data items.
                                // An empty array yields an empty list, not null.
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
             * Section-level action with a display label and an optional disabled flag. It is
             * separate from Details.Action and is not Serializable.
             */
            @Keep
            data class Action(
                @SerializedName("label") val label: String,
                @SerializedName("name") val name: String,
                @SerializedName("disabled") val disabled: Boolean?
            )

            /**
             * Covers several record kinds at once, so every field defaults to null and any subset
             * may be present. Employee count and the rank fields are Number so both integer and
             * decimal JSON values fit.
             */
            @Keep
            data class Data(
                @SerializedName("about") val about: String? = null,
                @SerializedName("contacts") val contacts: List<Contact>? = null,
                @SerializedName("logo_url") val logoUrl: String? = null,
                @SerializedName("name") val name: String? = null,
                @SerializedName("website") val website: String? = null,
                @SerializedName("social_media") val socialMedia: SocialMedia? = null,
                @SerializedName("label") val label: String? = null,
                @SerializedName("link") val link: String? = null,
                @SerializedName("link_hint") val linkHint: String? = null,
                @SerializedName("navigate") val navigate: Boolean? = null,
                @SerializedName("client_action") val clientAction: String? = null,
                @SerializedName("subtext") val subtext: String? = null,
                @SerializedName("text") val text: String? = null,
                @SerializedName("title") val title: String? = null,
                @SerializedName("value") val value: String? = null,
                @SerializedName("company") val companyName: String? = null,
                @SerializedName("gender") val gender: String? = null,
                @SerializedName("position") val position: String? = null,
                @SerializedName("location") val location: String? = null,
                @SerializedName("time_zone") val timeZone: String? = null,
                @SerializedName("headquarters") val headquarters: String? = null,
                @SerializedName("employees_count") val employeesCount: Number? = null,
                @SerializedName("since") val since: String? = null,
                @SerializedName("type") val type: String? = null,
                @SerializedName("sector") val sector: String? = null,
                @SerializedName("annual_revenue") val annualRevenue: String? = null,
                @SerializedName("industry") val industry: String? = null,
                @SerializedName("fund_raised") val fundRaised: String? = null,
                @SerializedName("market_capital") val marketCapital: String? = null,
                @SerializedName("technologies") val technologies: String? = null,
                @SerializedName("tags") val tags: String? = null,
                @SerializedName("alexa_rank_us") val alexaRankUs: Number? = null,
                @SerializedName("alexa_rank_global") val alexaRankGlobal: Number? = null
            ) {

                // One contact entry as a type and value pair, both declared non-null.
                @Keep
                data class Contact(
                    @SerializedName("type") val type: String,
                    @SerializedName("value") val value: String
                )

                // Each social link is optional and is null when its key is absent.
                @Keep
                data class SocialMedia(
                    @SerializedName("facebook") val facebook: String?,
                    @SerializedName("linkedin") val linkedin: String?,
                    @SerializedName("twitter") val twitter: String?
                )
            }
        }

        /**
         * Describes one form field: its limits, selection counts, options and current value. Value
         * is Any? and mutable because Gson maps untyped JSON to String, Double, List or Map, and
         * the entry can later be overwritten. Java serialization of an Input succeeds only if that
         * runtime value and every nested option are themselves serializable.
         */
        @Keep
        data class Input(
            @SerializedName("auto_search_min_results") val autoSearchMinResults: Int?,
            @SerializedName("disabled") val disabled: Boolean?,
            @SerializedName("hint") val hint: String?,
            @SerializedName("label") val label: String?,
            @SerializedName("mandatory") val mandatory: Boolean?,
            @SerializedName("max_length") val maxLength: Int?,
            @SerializedName("max") val max: Int?,
            @SerializedName("max_selections") val maxSelections: Int?,
            @SerializedName("min_characters") val minCharacters: Int?,
            @SerializedName("min_length") val minLength: Int?,
            @SerializedName("min") val min: Int?,
            @SerializedName("min_selections") val minSelections: Int?,
            @SerializedName("multiple") val multiple: Boolean?,
            @SerializedName("name") val name: String,
            @SerializedName("options") val options: List<Option>?,
            @SerializedName("placeholder") val placeholder: String?,
            @SerializedName("trigger_on_change") val triggerOnChange: Boolean?,
            @SerializedName("type") val type: String?,
            @SerializedName("value") var value: Any?
        ) : Serializable {

            /**
             * Options may hold sub-options, forming a tree of any depth. Value is optional, so an
             * option can be a label that only groups its children.
             */
            @Keep
            data class Option(
                @SerializedName("label") val label: String,
                @SerializedName("value") val value: String? = null,
                @SerializedName("options") val options: List<Option>? = null
            ) : Serializable

            /**
             * A date-time string paired with its time-zone id. Both are var so they can be updated
             * in place.
             */
            @Keep
            data class DateTime(
                @SerializedName("date_time") var dateTime: String,
                @SerializedName("time_zone_id") var timeZoneId: String
            ) : Serializable
        }

        /**
         * A named action of a given type that may carry one Input. Being Serializable, it depends
         * on Input also being Serializable, which it is.
         */
        @Keep
        data class Action(
            @SerializedName("name") val name: String,
            @SerializedName("type") val type: String,
            @SerializedName("input") val input: Input?
        ) : Serializable
    }
}
