package com.zoho.messaging.platform.forms.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Sealed, so every response kind is declared in this file and a when over FormResponse can be
 * exhaustive. Keep stops the shrinker removing or renaming these models.
 */
@Keep
sealed class FormResponse {

    @Keep
    data class FormModification(

        @JsonKey("actions")
        val actions: List<Action>?,

        @JsonKey("type")
        val type: String

    ) : FormResponse() {

        @Keep
        data class Action(
            @JsonKey("input")
            val input: Form.Input?,

            @JsonKey("name")
            val name: String,

            @JsonKey("type")
            val type: String
        )

        /**
         * Known type strings. Type fields are plain Strings, so other values still parse and are
         * not rejected here.
         */
        companion object {
            const val typeDisable = "disable"
            const val typeEnable = "enable"
            const val typeClear = "clear"
            const val typeAddAfter = "add_after"
            const val typeAddBefore = "add_before"
            const val typeRemove = "remove"
            const val typeUpdate = "update"
        }
    }

    /**
     * Every field is nullable; any part of an error may be absent.
     */
    @Keep
    data class FormError(

        @JsonKey("error")
        val error: Map<String, String>?,

        @JsonKey("inputs")
        val inputs: Map<String, String>?,

        @JsonKey("text")
        val text: String?
    ) : FormResponse()

    @Keep
    data class DynamicFields(

        @JsonKey("options")
        var options: List<Form.Input.Option>?,

        @JsonKey("type")
        val type: String
    ) : FormResponse()

    @Keep
    data class FileResponse(

        @JsonKey("id")
        var fileId: String,

        @JsonKey("name")
        val fileName: String,

        @JsonKey("contenttype")
        val contentType: String
    ) : FormResponse()
}
