/*
 * Models the server replies a form can receive as one sealed type, so callers can branch over
 * modification actions, errors, dynamic options and uploaded-file details. @Keep preserves each
 * class through shrinking, and SerializedName ties properties to JSON keys.
 */
package com.zoho.messaging.platform.forms.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class FormResponse {

    @Keep
    data class FormModification(

        @SerializedName("actions")
        val actions: List<Action>?,

        @SerializedName("type")
        val type: String

    ) : FormResponse() {

        @Keep
        data class Action(
            @SerializedName("input")
            val input: Form.Input?,

            @SerializedName("name")
            val name: String,

            @SerializedName("type")
            val type: String
        )

        /**
         * Type fields are plain strings, so unknown values still parse and only comparison with
         * these constants distinguishes them.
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

    @Keep
    data class FormError(

        @SerializedName("error")
        val error: Map<String, String>?,

        @SerializedName("inputs")
        val inputs: Map<String, String>?,

        @SerializedName("text")
        val text: String?
    ) : FormResponse()

    @Keep
    data class DynamicFields(

        @SerializedName("options")
        var options: List<Form.Input.Option>?,

        @SerializedName("type")
        val type: String
    ) : FormResponse()

    /**
     * The JSON keys name and contenttype differ from the property names, so renaming properties
     * keeps the wire format but changing the annotations breaks it.
     */
    @Keep
    data class FileResponse(

        @SerializedName("id")
        var fileId: String,

        @SerializedName("name")
        val fileName: String,

        @SerializedName("contenttype")
        val contentType: String
    ) : FormResponse()
}
