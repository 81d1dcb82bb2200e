/*
 * Gson model for a remote response listing departments: the outer object holds the department
 * entries and a has-more flag. Each Department can nest a Creator and an EmailConfigurations block
 * made of six email settings. Gson maps each JSON key named in @SerializedName to its property, so
 * Kotlin names can differ from the keys on the wire.
 */
package com.zoho.salesiq.data.departments.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * hasMore is nullable, so a response without the has_more key yields null rather than false, and
 * callers must decide how to treat that case.
 */
data class DepartmentsResponse(
    @SerializedName("department_list")
    val departmentList: List<Department>,
    @SerializedName("has_more")
    val hasMore: Boolean?
) {
    /**
     * Every property except id is declared nullable, so a department entry that omits a key leaves
     * that property null. The property `public` is backtick-quoted because public is a Kotlin
     * modifier keyword.
     */
    data class Department(
        @SerializedName("created_time")
        val createdTime: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("display_name")
        val displayName: String?,
        @SerializedName("id")
        val id: String,
        @SerializedName("modified_time")
        val modifiedTime: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("email_configurations")
        val emailConfigurations: EmailConfigurations?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("operators")
        val operators: List<String>?,
        @SerializedName("creator")
        val creator: Creator?,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("image_uri")
        val imageUri: String?,
        @SerializedName("public")
        val `public`: Boolean?
    ) {

        @Keep
        data class Creator(
            @SerializedName("id")
            val id: String
        )

        /**
         * Unlike Department, these six settings are declared non-nullable.
         */
        @Keep
        data class EmailConfigurations(
            @SerializedName("carbon_copy")
            val carbonCopy: CarbonCopy,
            @SerializedName("chat_transcript")
            val chatTranscript: ChatTranscript,
            @SerializedName("feedback")
            val feedback: Feedback,
            @SerializedName("from_email")
            val fromEmail: FromEmail,
            @SerializedName("ip_block")
            val ipBlock: IpBlock,
            @SerializedName("missed_chat")
            val missedChat: MissedChat
        ) {

            /**
             * CarbonCopy, ChatTranscript, Feedback, IpBlock and MissedChat share one shape: an
             * emailIds string with an enabled flag.
             */
            @Keep
            data class CarbonCopy(
                @SerializedName("email_ids")
                val emailIds: String,
                @SerializedName("enabled")
                val enabled: Boolean
            )

            @Keep
            data class ChatTranscript(
                @SerializedName("email_ids")
                val emailIds: String,
                @SerializedName("enabled")
                val enabled: Boolean
            )

            @Keep
            data class Feedback(
                @SerializedName("email_ids")
                val emailIds: String,
                @SerializedName("enabled")
                val enabled: Boolean
            )

            /**
             * FromEmail differs from its siblings: it pairs a single emailId with a confirmed flag
             * instead of an enabled switch.
             */
            @Keep
            data class FromEmail(
                @SerializedName("confirmed")
                val confirmed: Boolean,
                @SerializedName("email_id")
                val emailId: String
            )

            @Keep
            data class IpBlock(
                @SerializedName("email_ids")
                val emailIds: String,
                @SerializedName("enabled")
                val enabled: Boolean
            )

            @Keep
            data class MissedChat(
                @SerializedName("email_ids")
                val emailIds: String,
                @SerializedName("enabled")
                val enabled: Boolean
            )
        }
    }
}
