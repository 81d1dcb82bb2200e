/*
 * Suspend lambda that shows one chat-transfer failure message picked by errorCode: the
 * no-online-user and already-in-progress codes get their own strings, and every other code gets
 * the general failure string. invoke builds a fresh copy through create and runs it at once; the
 * body has no suspension point, so it finishes in its first step and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ChatTransferErrorMessageLambda(
    private val errorCode: Int,
    private val chatFragment: ChatFragment,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ChatTransferErrorMessageLambda(errorCode, chatFragment, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as ChatTransferErrorMessageLambda).invokeSuspend(
            Result.success(
                kotlin.Unit
            )
        )
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // label stays 0 because the body never suspends; any other value is rejected.
        if (this.label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
        }
        // A failure carried by the resume value is rethrown before any message is shown.
        value.getOrThrow()
        ErrorLogger.showMessage(
            0,
            if (errorCode == ErrorCode2.NO_ONLINE_USER_IN_DEPARTMENT.code) {
                chatFragment.getString(R.string.mobilisten_error_chat_transfer_no_online_user_failure)
            } else if (errorCode == ErrorCode2.CHAT_TRANSFER_ALREADY_IN_PROGRESS.code) {
                chatFragment.getString(R.string.mobilisten_error_chat_transfer_already_in_progress_failure)
            } else {
                chatFragment.getString(R.string.mobilisten_general_failure_error)
            }
        )
        return Unit
    }
}
