package com.zoho.messaging.platform.forms.data.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.LinkedHashSet
import androidx.lifecycle.MutableLiveData as ErrorHolder
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Form(
    @JsonKey("action")
    val action: Action? = null,
    @JsonKey("button_label")
    val buttonLabel: String? = null,
    @JsonKey("form_id")
    val formId: String,
    @JsonKey("hint")
    val hint: String? = null,
    @JsonKey("inputs")
    val inputs: MutableList<Input>,
    @JsonKey("name")
    val name: String? = null,
    @JsonKey("source")
    val source: String? = null,
    @JsonKey("title")
    val title: String? = null,
    @JsonKey("trigger_on_cancel")
    val triggerOnCancel: Boolean? = false,
    @JsonKey("type")
    val type: String? = null,
    @JsonKey("version")
    val version: Int? = null
) : Serializable {
    @Keep
    data class Action(
        @JsonKey("name")
        val name: String,
        @JsonKey("type")
        val type: String
    ) : Serializable

    @Keep
    data class Input(
        @JsonKey("auto_search_min_results")
        val autoSearchMinResults: Int? = null,
        @JsonKey("disabled")
        var disabled: Boolean? = null,
        @JsonKey("hint")
        val hint: String? = null,
        @JsonKey("label")
        val label: String? = null,
        @JsonKey("mandatory")
        val mandatory: Boolean? = null,
        @JsonKey("max_length")
        val maxLength: Int? = null,
        @JsonKey("max")
        val max: Double? = null,
        @JsonKey("max_selections")
        val maxSelections: Int? = null,
        @JsonKey("min_characters")
        val minCharacters: Int? = null,
        @JsonKey("min_length")
        val minLength: Int? = null,
        @JsonKey("min")
        val min: Double? = null,
        @JsonKey("min_selections")
        val minSelections: Int? = null,
        @JsonKey("multiple")
        val multiple: Boolean? = null,
        @JsonKey("name")
        val name: String,
        @JsonKey("options")
        val options: MutableList<Option>? = null,
        @JsonKey("placeholder")
        val placeholder: String? = null,
        @JsonKey("trigger_on_change")
        val triggerOnChange: Boolean? = null,
        @JsonKey("type")
        val type: String? = null,
        @JsonKey("value")
        var value: Any? = null,
        @JsonKey("boundary")
        var boundary: Boundary? = null
    ) : Serializable {

        @Transient
        internal var error: ErrorHolder<Pair<Boolean, String>>? = null


        /**
         * Not transient, so attached files are serialized with the Input. Like error, it is
         * outside the data class equality and copy. LinkedHashSet keeps files in the order they
         * were added and drops a second file with the same URI.
         */
        internal var files: LinkedHashSet<File>? = null


        @Keep
        data class Location(
            @JsonKey("latitude")
            val latitude: String,
            @JsonKey("longitude")
            val longitude: String,
            @JsonKey("full_address")
            var fullAddress: String? = null
        ) : Serializable

        @Keep
        data class Boundary(
            @JsonKey("latitude")
            val latitude: String,
            @JsonKey("longitude")
            val longitude: String,
            @JsonKey("radius")
            val radius: String
        ) : Serializable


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
                // Upload id, progress and error flag take no part in equality. Changing them while
                // a File is inside a hash set leaves it findable.
                return if (other is File) {
                    this.uriString == other.uriString
                } else {
                    false
                }
            }

            /**
             * Must hash only uriString so it stays consistent with equals.
             */
            override fun hashCode(): Int {
                return uriString.hashCode()
            }
        }

        @Keep
        data class DateTime(
            @JsonKey("date_time")
            var dateTimeString: String,
            @JsonKey("time_zone_id")
            var timeZoneId: String
        ) : Serializable

        /**
         * Options can nest to any depth through their own options list.
         */
        @Keep
        data class Option(
            @JsonKey("label")
            val label: String,
            @JsonKey("value")
            val value: String? = null,
            @JsonKey("options")
            val options: List<Option>? = null
        ) : Serializable
    }
}
