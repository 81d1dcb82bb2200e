/*
 * Links a pre-chat form submission to starting a chat through three callable classes. StartChat
 * passes a SubmitHandler to AppConfig2.checkAndInvoke and returns that call's result as an
 * AlertDialog2. The handler calls initiateNewChatCall on the view model only when it receives
 * true, with onComplete wrapped in CompleteWithChat. ReportError handles a failed result by
 * calling onComplete with null and then passing an error code to onError.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.content.Context
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import unnamed.AlertDialog2
import unnamed.AppConfig2
import unnamed.ErrorBase
import unnamed.ErrorScope
import com.zoho.livechat.android.modules.common.result.SalesIQResult.Error as SalesIQError

class PreChatFormViewModel {

    class SubmitHandler(
        private val viewModel: PreChatFormViewModel,
        private val context: Context,
        private val salesIQChat: SalesIQChat,
        private val question: Message,
        private val providedFields: List<Form.Message.Meta.InputCard.InputCardField>,
        private val onError: (Int) -> Unit,
        private val onComplete: (SalesIQChat) -> Unit,
    ) : (Boolean) -> Unit {
        override fun invoke(isValid: Boolean) {
            // When isValid is false nothing happens: no chat is started, and neither onComplete
            // nor onError is called.
            if (isValid) {
                viewModel.initiateNewChatCall(
                    context,
                    salesIQChat,
                    question,
                    providedFields,
                    CompleteWithChat(onComplete),
                    onError,
                )
            }
        }
    }

    class StartChat(
        private val context: Context,
        private val viewModel: PreChatFormViewModel,
        private val salesIQChat: SalesIQChat,
        private val question: Message,
        private val providedFields: List<Form.Message.Meta.InputCard.InputCardField>,
        private val onError: (Int) -> Unit,
        private val onComplete: (SalesIQChat) -> Unit,
    ): suspend () -> AlertDialog2 {
        override suspend fun invoke(): AlertDialog2 {
            // A new SubmitHandler is built on each invoke, so every attempt passes the same
            // constructor values to initiateNewChatCall.
            val hasBeenDismissed = AppConfig2.checkAndInvoke(context, SubmitHandler(
                viewModel,
                context,
                salesIQChat,
                question,
                providedFields,
                onError,
                onComplete,
            ))

            return hasBeenDismissed
        }
    }

    class ReportError(
        private val onComplete: (SalesIQChat?) -> Unit,
        private val onError: (Int) -> Unit,
        private val error: SalesIQError,
    ): suspend () -> Unit {
        override suspend fun invoke() {
            // Completion is signalled with null before the error code is sent, so callers see the
            // attempt end before onError runs.
            onComplete(null)
            // The error is mapped in the Conversations scope, and only the resulting code reaches
            // onError.
            val errorData = ErrorBase.instance.getErrorData(error, ErrorScope.Conversations)
            onError(errorData.code)
        }
    }

}
