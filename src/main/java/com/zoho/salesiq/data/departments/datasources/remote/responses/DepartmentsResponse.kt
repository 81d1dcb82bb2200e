package com.zoho.salesiq.data.departments.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as bwd

/**
 * departmentList is non-null, but hasMore is nullable, so callers must decide how to treat a
 * response that omits it.
 */
data class DepartmentsResponse(
    @bwd("department_list")
    val departmentList: List<Department>,
    @bwd("has_more")
    val hasMore: Boolean?
) {
    /**
     * id is the only non-null field of a department; every other field is nullable and must be
     * handled as possibly absent.
     */
    data class Department(
        @bwd("created_time")
        val createdTime: String?,
        @bwd("description")
        val description: String?,
        @bwd("display_name")
        val displayName: String?,
        @bwd("id")
        val id: String,
        @bwd("modified_time")
        val modifiedTime: String?,
        @bwd("name")
        val name: String?,
        @bwd("email_configurations")
        val emailConfigurations: EmailConfigurations?,
        @bwd("image_url")
        val imageUrl: String?,
        @bwd("operators")
        val operators: List<String>?,
        @bwd("creator")
        val creator: Creator?,
        @bwd("enabled")
        val enabled: Boolean?,
        @bwd("image_uri")
        val imageUri: String?,
        @bwd("public")
        val `public`: Boolean?
    ) {

        @Keep
        data class Creator(
            @bwd("id")
            val id: String
        )

        /**
         * The whole block is nullable on Department, but once present all six sections and their
         * fields are non-null.
         */
        @Keep
        data class EmailConfigurations(
            @bwd("carbon_copy")
            val carbonCopy: CarbonCopy,
            @bwd("chat_transcript")
            val chatTranscript: ChatTranscript,
            @bwd("feedback")
            val feedback: Feedback,
            @bwd("from_email")
            val fromEmail: FromEmail,
            @bwd("ip_block")
            val ipBlock: IpBlock,
            @bwd("missed_chat")
            val missedChat: MissedChat
        ) {

            /**
             * emailIds is one String, not a list, in every section that has it.
             */
            @Keep
            data class CarbonCopy(
                @bwd("email_ids")
                val emailIds: String,
                @bwd("enabled")
                val enabled: Boolean
            )

            @Keep
            data class ChatTranscript(
                @bwd("email_ids")
                val emailIds: String,
                @bwd("enabled")
                val enabled: Boolean
            )

            @Keep
            data class Feedback(
                @bwd("email_ids")
                val emailIds: String,
                @bwd("enabled")
                val enabled: Boolean
            )

            @Keep
            data class FromEmail(
                @bwd("confirmed")
                val confirmed: Boolean,
                @bwd("email_id")
                val emailId: String
            )

            @Keep
            data class IpBlock(
                @bwd("email_ids")
                val emailIds: String,
                @bwd("enabled")
                val enabled: Boolean
            )

            @Keep
            data class MissedChat(
                @bwd("email_ids")
                val emailIds: String,
                @bwd("enabled")
                val enabled: Boolean
            )
        }
    }
}
