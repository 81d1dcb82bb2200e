/*
 * Turns an error result's numeric code into a typed error that carries a string resource for
 * display. Each nested class fixes one code and one resource id. getErrorData chooses a lookup
 * table by Module and compares the code against the code of a freshly created instance of each
 * candidate. Codes with no match, and a missing code (read as -1, which no table lists), fall back
 * to the General error of the same module.
 */
package com.zoho.livechat.android.modules.common.ui.entities

import androidx.annotation.StringRes
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * code is the numeric error code that getErrorData matches on; stringResourceId is the message
 * resource, or -1 for the cases that carry no resource.
 */
internal sealed class SalesIQError(val code: Int, @StringRes val stringResourceId: Int) {

    /**
     * Organized by module
     */
    enum class Module {
        Conversations,
        Messages,
        KnowledgeBase,
        General
    }

    companion object {
        /**
         * Branches are tried top to bottom and the first equal code wins. For example, code 6045
         * under Conversations gives ConversationDeleted, the same code under Messages gives
         * Messages.General, and a null code under KnowledgeBase becomes -1 and gives
         * KnowledgeBase.General. Codes of classes not listed here, such as 6021, also fall through
         * to the General error.
         */
        fun SalesIQResult.Error.getErrorData(module: Module = Module.General): SalesIQError {
            val code = this.code ?: GeneralError().code
            return when (module) {
                Module.Conversations -> {
                    when (code) {
                        Conversations.LeaveAsMissedConversationEmbedOnline().code ->
                            Conversations.LeaveAsMissedConversationEmbedOnline()
                        Conversations.ResourceLimitReachedForCurrentPlan().code ->
                            Conversations.ResourceLimitReachedForCurrentPlan()
                        Conversations.AccessDeniedToInitiateChat().code ->
                            Conversations.AccessDeniedToInitiateChat()
                        Conversations.ChatOperationNotAvailableForThisOperator().code ->
                            Conversations.ChatOperationNotAvailableForThisOperator()
                        Conversations.OperatorNotPresentInTheDepartment().code ->
                            Conversations.OperatorNotPresentInTheDepartment()
                        Conversations.EmailFieldIsMandatory().code ->
                            Conversations.EmailFieldIsMandatory()
                        Conversations.MentionedDepartmentIsNotMappedToApp().code ->
                            Conversations.MentionedDepartmentIsNotMappedToApp()
                        Conversations.NameFieldIsMandatory().code ->
                            Conversations.NameFieldIsMandatory()
                        Conversations.PhoneFieldIsMandatory().code ->
                            Conversations.PhoneFieldIsMandatory()
                        Conversations.ConversationDeleted().code ->
                            Conversations.ConversationDeleted()
                        Conversations.AlreadyEnded().code ->
                            Conversations.AlreadyEnded()
                        Conversations.UnableToCreateConversationSinceTheEmbedIsHiddenOutsideTheBusinessHours().code ->
                            Conversations.UnableToCreateConversationSinceTheEmbedIsHiddenOutsideTheBusinessHours()
                        else -> getGeneralError(module)
                    }
                }
                Module.Messages -> {
                    when (code) {
                        Messages.FileContentTypeNotSupported().code ->
                            Messages.FileContentTypeNotSupported()
                        Messages.FileFormatNotSupported().code ->
                            Messages.FileFormatNotSupported()
                        Messages.InvalidFileType().code ->
                            Messages.InvalidFileType()
                        else -> getGeneralError(module)
                    }
                }
                Module.KnowledgeBase -> {
                    when (code) {
                        KnowledgeBase.InvalidResource().code ->
                            KnowledgeBase.InvalidResource()
                        KnowledgeBase.LanguageNotEnabled().code ->
                            KnowledgeBase.LanguageNotEnabled()
                        KnowledgeBase.ResourceLimitReachedForCurrentPlan().code ->
                            KnowledgeBase.ResourceLimitReachedForCurrentPlan()
                        else -> getGeneralError(module)
                    }
                }
                else -> getGeneralError(module)
            }
        }

        /**
         * The when is exhaustive over Module without an else branch, so adding a Module value will
         * not compile until it gets a branch here.
         */
        private fun getGeneralError(module: Module): SalesIQError {
            return when (module) {
                Module.Conversations -> Conversations.General()
                Module.Messages -> Messages.General()
                Module.KnowledgeBase -> KnowledgeBase.General()
                Module.General -> GeneralError()
            }
        }
    }

    /**
     * Its code of -1 also serves as the default when a result has no code.
     */
    class GeneralError : SalesIQError(-1, R.string.mobilisten_general_failure_error)

    /**
     * A plain class used only to group its nested error classes; they are not inner classes, so
     * each is created without an outer instance.
     */
    class Conversations {
        class General : SalesIQError(-1, R.string.mobilisten_conversation_general_error)

        /**
         * Carries -1 rather than a string resource id, so this case has no message text of its
         * own.
         */
        class LeaveAsMissedConversationEmbedOnline : SalesIQError(1420, -1)

        class ResourceLimitReachedForCurrentPlan : SalesIQError(
            1017,
            R.string.mobilisten_conversation_error_resource_limit_reached
        )

        class AccessDeniedToInitiateChat : SalesIQError(
            6130,
            R.string.mobilisten_conversation_error_access_denied_to_initiate_chat
        )

        class ChatOperationNotAvailableForThisOperator : SalesIQError(
            6119,
            R.string.mobilisten_conversation_error_operation_not_available_for_mentioned_operator
        )

        /**
         * Code 6016 shows the same message as 6119.
         */
        class OperatorNotPresentInTheDepartment : SalesIQError(
            6016,
            R.string.mobilisten_conversation_error_operation_not_available_for_mentioned_operator
        )

        class EmailFieldIsMandatory : SalesIQError(
            6074,
            R.string.mobilisten_conversation_error_email_field_is_mandatory
        )

        class MentionedDepartmentIsNotMappedToApp : SalesIQError(
            6077,
            R.string.mobilisten_conversation_error_mentioned_department_is_not_mapped_to_the_brand
        )

        class NameFieldIsMandatory : SalesIQError(
            6073,
            R.string.mobilisten_conversation_error_name_field_is_mandatory
        )

        class PhoneFieldIsMandatory : SalesIQError(
            6075,
            R.string.mobilisten_conversation_error_phone_number_field_is_mandatory
        )

        class ConversationDeleted : SalesIQError(6045, R.string.mobilisten_conversation_deleted)

        /**
         * getErrorData does not list 6021, so that code yields Conversations.General.
         */
        class AlreadyEndedOrConversationIdIsInvalid : SalesIQError(6021, -1)

        class AlreadyEnded : SalesIQError(6001, -1)

        class UnableToCreateConversationSinceTheEmbedIsHiddenOutsideTheBusinessHours :
            SalesIQError(
                6150,
                R.string.mobilisten_conversation_error_invalid_chat_user_id
            )
    }

    class Messages {
        class General : SalesIQError(-1, R.string.mobilisten_unable_to_load_message_transcript)

        /**
         * Its code is -1, the same as General's, so getErrorData never returns it; it has to be
         * constructed directly.
         */
        class MessageSendingFailed : SalesIQError(-1, R.string.mobilisten_message_sending_failed)

        /**
         * Codes 1065, 1066 and 1028 all resolve to the same not-supported message.
         */
        class FileFormatNotSupported : SalesIQError(
            1065,
            R.string.mobilisten_message_sending_failed_file_not_supported
        )

        class FileContentTypeNotSupported : SalesIQError(
            1066,
            R.string.mobilisten_message_sending_failed_file_not_supported
        )

        class InvalidFileType : SalesIQError(
            1028,
            R.string.mobilisten_message_sending_failed_file_not_supported
        )
    }

    class KnowledgeBase {
        class General : SalesIQError(-1, R.string.mobilisten_articles_general_error)

        class InvalidResource : SalesIQError(
            1019,
            R.string.mobilisten_article_has_been_deleted_or_disabled
        )

        class InvalidParamProvided : SalesIQError(
            6136,
            R.string.mobilisten_article_invalid_param
        )

        class LanguageNotEnabled : SalesIQError(
            18013,
            R.string.mobilisten_article_categories_language_not_enabled
        )

        /**
         * Shares code 1017 with Conversations.ResourceLimitReachedForCurrentPlan; which of the two
         * getErrorData returns depends only on the module passed in.
         */
        class ResourceLimitReachedForCurrentPlan : SalesIQError(
            1017,
            R.string.mobilisten_conversation_error_resource_limit_reached
        )

        class InvalidDepartmentId : SalesIQError(
            1025,
            R.string.mobilisten_article_categories_invalid_department_id
        )

        /**
         * Has the same code 18008 and resource as InvalidArticleLanguageId, so the two cannot be
         * told apart by code.
         */
        class InvalidLanguageId : SalesIQError(
            18008,
            R.string.mobilisten_articles_invalid_language_code
        )

        /**
         * Codes 6102, 1015, 18009 and 18008 all map to the invalid-language-code message.
         */
        class InvalidLanguageCode : SalesIQError(
            6102,
            R.string.mobilisten_articles_invalid_language_code
        )

        class InvalidLanguageCode1 : SalesIQError(
            1015,
            R.string.mobilisten_articles_invalid_language_code
        )

        class UnsupportedArticleLanguageCode : SalesIQError(
            18009,
            R.string.mobilisten_articles_invalid_language_code
        )

        class InvalidArticleLanguageId : SalesIQError(
            18008,
            R.string.mobilisten_articles_invalid_language_code
        )

        class InvalidCategoryId : SalesIQError(
            17001,
            R.string.mobilisten_article_invalid_category_id
        )
    }
}
