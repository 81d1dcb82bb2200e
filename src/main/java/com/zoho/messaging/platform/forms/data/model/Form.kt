/*
 * Models a form and its fields as data classes that Gson maps from snake_case JSON keys through
 * @SerializedName. A Form holds metadata and a mutable list of Input fields. Each Input carries
 * validation limits, choice options, a current value and an optional geographic Boundary, plus
 * UI-side state for error feedback and attached files. Every type is Serializable so it can travel
 * through Java serialization, and @Keep stops shrinking from renaming fields that the reflective
 * mapping depends on.
 */
package com.zoho.messaging.platform.forms.data.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.LinkedHashSet
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName

@Keep
data class Form(
    @SerializedName("action")
    val action: Action? = null,
    @SerializedName("button_label")
    val buttonLabel: String? = null,
    @SerializedName("form_id")
    val formId: String,
    @SerializedName("hint")
    val hint: String? = null,
    @SerializedName("inputs")
    val inputs: MutableList<Input>,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("trigger_on_cancel")
    val triggerOnCancel: Boolean? = false,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("version")
    val version: Int? = null
) : Serializable {
    @Keep
    data class Action(
        @SerializedName("name")
        val name: String,
        @SerializedName("type")
        val type: String
    ) : Serializable

    @Keep
    data class Input(
        @SerializedName("auto_search_min_results")
        val autoSearchMinResults: Int? = null,
        @SerializedName("disabled")
        var disabled: Boolean? = null,
        @SerializedName("hint")
        val hint: String? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("mandatory")
        val mandatory: Boolean? = null,
        @SerializedName("max_length")
        val maxLength: Int? = null,
        @SerializedName("max")
        val max: Double? = null,
        @SerializedName("max_selections")
        val maxSelections: Int? = null,
        @SerializedName("min_characters")
        val minCharacters: Int? = null,
        @SerializedName("min_length")
        val minLength: Int? = null,
        @SerializedName("min")
        val min: Double? = null,
        @SerializedName("min_selections")
        val minSelections: Int? = null,
        @SerializedName("multiple")
        val multiple: Boolean? = null,
        @SerializedName("name")
        val name: String,
        @SerializedName("options")
        val options: MutableList<Option>? = null,
        @SerializedName("placeholder")
        val placeholder: String? = null,
        @SerializedName("trigger_on_change")
        val triggerOnChange: Boolean? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("value")
        var value: Any? = null,
        @SerializedName("boundary")
        var boundary: Boundary? = null
    ) : Serializable {

        // The transient marker keeps this LiveData out of Java serialization and, by Gson's
        // default rules, out of JSON. It stays null until something assigns it, and the Pair
        // carries a flag with a message.
        @Transient
        internal var error: MutableLiveData<Pair<Boolean, String>>? = null


        // Not transient, so the set is serialized with the Input. Because File equality uses only
        // the URI, adding a second File with the same URI leaves the set unchanged, while
        // insertion order is kept.
        internal var files: LinkedHashSet<File>? = null


        @Keep
        data class Location(
            @SerializedName("latitude")
            val latitude: String,
            @SerializedName("longitude")
            val longitude: String,
            @SerializedName("full_address")
            var fullAddress: String? = null
        ) : Serializable

        // Coordinates and radius are kept as strings exactly as they are mapped, with no numeric
        // parsing here.
        @Keep
        data class Boundary(
            @SerializedName("latitude")
            val latitude: String,
            @SerializedName("longitude")
            val longitude: String,
            @SerializedName("radius")
            val radius: String
        ) : Serializable


        // Has no @SerializedName, so Gson uses the property names as keys. The id, progress and
        // error flag start at empty, 0 and false, and they change as an upload proceeds.
        @Keep
        data class File(
            val uriString: String,
            val name: String,
            val type: String,
            val size: Long,
            var id: String = "",
            var uploadProgress: Int = 0,
            var uploadError: Boolean = false
        ) : Serializable {
            // Files are identified by their URI only.
            override fun equals(other: Any?): Boolean {
                return if (other is File) {
                    this.uriString == other.uriString
                } else {
                    false
                }
            }

            /**
             * Hashing uriString alone matches equals. Changing id, progress or the error flag
             * never moves an entry within a hash set.
             */
            override fun hashCode(): Int {
                return uriString.hashCode()
            }
        }

        @Keep
        data class DateTime(
            @SerializedName("date_time")
            var dateTimeString: String,
            @SerializedName("time_zone_id")
            var timeZoneId: String
        ) : Serializable

        // Each option can hold its own options list, so choices can nest to any depth.
        @Keep
        data class Option(
            @SerializedName("label")
            val label: String,
            @SerializedName("value")
            val value: String? = null,
            @SerializedName("options")
            val options: List<Option>? = null
        ) : Serializable
    }
}
