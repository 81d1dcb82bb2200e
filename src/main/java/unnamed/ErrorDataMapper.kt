/*
 * Turns a SalesIQError's numeric code into an ErrorBase value, with a different lookup for each
 * ErrorScope. Each scope's when lists the codes that get their own error. Any other code falls to
 * getGeneralError, which gives the scope's general error. The constructor is private, so callers
 * cannot create instances directly, and getErrorData is a member extension that needs an
 * ErrorDataMapper receiver in scope.
 */
package unnamed

class ErrorDataMapper private constructor() {
    /**
     * Code 1023 returns EmailSuccessErrorData in every scope and is checked before the scope.
     * Otherwise the exhaustive when gives one general error for each of the five ErrorScope
     * values.
     */
    private fun getGeneralError(module: ErrorScope, errCode: Int): ErrorBase {
        return if (errCode == 1023) {
            EmailSuccessErrorData
        } else when (module) {
            ErrorScope.General -> GeneralError
            ErrorScope.KnowledgeBase -> KnowledgeBaseGeneralError
            ErrorScope.Trigger -> TriggerGeneralError
            ErrorScope.Messages -> MessageGeneralError
            ErrorScope.Conversations -> ConversationGeneralError
        }
    }

    fun SalesIQError.getErrorData(module: ErrorScope = ErrorScope.General): ErrorBase {
        // A null code becomes -1, which matches no listed code. For example, a null code under
        // Trigger ends at TriggerGeneralError.
        val errCode: Int = code ?: -1
        return when (module) {
            // The same code can mean different errors in different scopes. 1017 gives
            // ResourceLimitReachedError here but ConversationError1017 under Conversations.
            ErrorScope.KnowledgeBase -> when (errCode) {
                1017 -> ResourceLimitReachedError
                1019 -> KnowledgeBaseError1019
                18013 -> KnowledgeBaseError18013
                else -> getGeneralError(module, errCode)
            }
            ErrorScope.Messages -> when (errCode) {
                1007 -> FormContextInvalidDataTypeError
                1027 -> MessageError1027
                1028 -> MessageError1028
                1065 -> FileFormatNotSupported
                1066 -> MessageError1066
                16000 -> ErrorTypeChatMissing
                16001 -> ErrorCodeMatcher
                16101 -> ErrorTypeOffline
                6089 -> EmptyMessageFailure
                6128 -> MessageError6128
                6400 -> MessageError6400
                6402 -> MessageError6402
                6405 -> ErrorTypeCancelled
                else -> getGeneralError(module, errCode)
            }
            ErrorScope.Trigger -> when (errCode) {
                712 -> TriggerError712
                else -> getGeneralError(module, errCode)
            }
            ErrorScope.Conversations -> when (errCode) {
                6066 -> ConversationError6066
                6001 -> ConversationError6001
                1017 -> ConversationError1017
                6016 -> ConversationError6016
                6045 -> ConversationDeletedError
                6073 -> ConversationError6073
                6074 -> EmailFieldMandatoryError
                6075 -> ConversationError6075
                6077 -> ConversationError6077
                6095 -> ConversationError6095
                6119 -> ChatOperationNotAvailableError
                6130 -> ConversationError6130
                6150 -> ConversationEmbedHiddenError
                6221 -> InvalidCustomSecretFieldsError
                6500 -> ConversationError6500
                1420 -> ConversationError1420
                1421 -> NoRetryError
                else -> getGeneralError(module, errCode)
            }
            // General has no codes of its own, so only the 1023 check in getGeneralError can
            // change its result.
            ErrorScope.General -> getGeneralError(module, errCode)
        }
    }
}
